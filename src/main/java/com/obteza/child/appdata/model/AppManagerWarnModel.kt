package com.obteza.child.appdata.model

/**
 * 告警信息：告警的应用、页面、提示文字和告警类型
 */
class AppManagerWarnModel(
    val packageName: String,
    val className: String,
    val message: String,
    val type: WarnType
) {
    /** 类型编号，同类型的告警视图只保留一个 */
    val typeData: Int get() = type.data

    /** 已点过返回键 */
    var backClick: Boolean = false
}
