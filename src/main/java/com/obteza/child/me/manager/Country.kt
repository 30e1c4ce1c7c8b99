package com.obteza.child.me.manager

import com.obteza.child.R

/**
 * 账号所属地区：countryCode 为 loginFlavor 保存的值，countryName 为显示名
 */
enum class Country(val countryCode: String, val countryName: Int) {
    CN("cn", R.string.word_chinese_mainland),
    OTHER("other", R.string.word_other_region)
}
