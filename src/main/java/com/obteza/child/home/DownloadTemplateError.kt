/*
 * Reports a failed download in a short toast; a null message is printed as "null".
 */
package com.obteza.child.home

import android.widget.Toast

internal fun downloadTemplateError(
    fragment: HomeFragment,
    e: Exception,
) {
    Toast.makeText(fragment.requireActivity(), "下载失败：" + e.message, Toast.LENGTH_SHORT).show()
}
