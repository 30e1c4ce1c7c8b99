/*
 * Shows a toast on the fragment's activity, then reloads the templates of the category that was
 * just edited.
 */
package com.obteza.child.home

import android.widget.Toast

internal fun deleteTemplateToast(
    fragment: HomeFragment,
    templateCategory: String,
) {
    Toast.makeText(fragment.requireActivity(), "删除成功", Toast.LENGTH_SHORT).show()
    fragment.loadCategoryTemplates(templateCategory)
}
