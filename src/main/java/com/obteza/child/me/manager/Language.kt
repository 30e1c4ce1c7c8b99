package com.obteza.child.me.manager

import com.obteza.child.R

/**
 * 可选语言：value 为 languageSetting 保存的值（空为跟随系统），resId 为语言名，transResId 为其翻译（0 表示无）
 */
enum class Language(val value: String, val resId: Int, val transResId: Int) {
    FOLLOW_SYSTEM("", R.string.language_followsys, 0),
    ZH("zh", R.string.language_zh, 0),
    ZH_TW("zh-rTW", R.string.language_zh_tw, R.string.language_zh_tw_trans),
    EN("en", R.string.language_en, R.string.language_en_trans)
}
