/*
 * Hides the soft keyboard for the window holding the given view, and does nothing when the view is
 * null or not attached to a window.
 */
package com.app.child.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

abstract class KeyboardUtils {
    companion object {
        /**
         * 隐藏键盘
         */
        @JvmStatic
        fun hideKeyboard(editText: View?) {
            if (editText == null) return
            if (editText.windowToken == null) return
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}
