/*
 * Shows a short toast on the fragment's activity whose text embeds templateLimit, the cap on added
 * task templates.
 */
package com.obteza.child.home

import android.widget.Toast

internal fun addTemplateLimitToast(
    fragment: HomeFragment,
    templateLimit: Int,
) {
    Toast.makeText(fragment.requireActivity(), "任务模板最多只能添加" + templateLimit + "条",
        Toast.LENGTH_SHORT).show()
}
