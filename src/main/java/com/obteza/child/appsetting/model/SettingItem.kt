package com.obteza.child.appsetting.model

/** 参数配置项 */
class SettingItem {
    /**  配置项唯一标识 */
    var Code: String = ""

    /**  配置项名称 */
    var Name: String = ""

    /**  配置项值 */
    var Value: String = ""

    /**  是否生效 */
    var IsEnabled: Boolean = false
}
