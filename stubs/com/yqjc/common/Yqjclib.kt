// Stand-in for the maker's private licence library com.yqjc.common.Yqjclib (no artifact): not rebuilt. Every check
// refuses: the app is never validated, never ready, and has no service time.
package com.yqjc.common

object Yqjclib {
    @JvmStatic fun a(): Boolean = false

    @JvmStatic fun getAppValidate(): Boolean = false

    @JvmStatic fun isReady(): Boolean = false

    @JvmStatic fun getServiceTime(): String = ""
}
