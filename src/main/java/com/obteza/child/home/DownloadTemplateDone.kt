package com.obteza.child.home

import android.widget.Toast
import com.obteza.child.home.model.LockTaskConfig

internal fun downloadTemplateDone(
    fragment: HomeFragment,
    template: LockTaskConfig,
    newTemplate: LockTaskConfig,
) {
    // The toast names the source template; the list to reload comes from the saved copy.
    Toast.makeText(fragment.requireActivity(), "模板 \"" + template.taskName + "\" 已下载", Toast.LENGTH_SHORT).show()
    // Start type 0 reloads quick, 1 to 3 reload timing, and any other type reloads neither.
    when (newTemplate.startTimeType) {
        0 -> {
            fragment.loadCategoryTemplates("quick")
        }
        1, 2, 3 -> {
            fragment.loadCategoryTemplates("timing")
        }
    }
}
