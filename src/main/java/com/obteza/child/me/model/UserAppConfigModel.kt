/*
 * Mutable holder for three settings, each starting at zero or empty.
 */
package com.obteza.child.me.model

/** 用户配置数据结构 */
class UserAppConfigModel {
    /**
     * Plain Int; nothing here limits its range.
     */
    var themeSetting: Int = 0
    var languageValue: String = ""
    var loginCountryCode: String = ""
}
