/*
 * Shows the template limit toast with templateLimit in its text, for the download path.
 */
package com.obteza.child.home

import android.widget.Toast

internal fun downloadTemplateLimitToast(
    fragment: HomeFragment,
    templateLimit: Int,
) {
    Toast.makeText(fragment.requireActivity(), "任务模板最多只能添加" + templateLimit + "条",
        Toast.LENGTH_SHORT).show()
}
