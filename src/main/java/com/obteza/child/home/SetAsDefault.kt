/*
 * Shows a short confirmation toast on the host activity, then calls loadAllTemplates.
 */
package com.obteza.child.home

import android.widget.Toast

internal fun HomeFragment.setAsDefault() {
    val hostActivity=requireActivity()
    Toast.makeText(hostActivity,"已设为默认",Toast.LENGTH_SHORT).show()
    loadAllTemplates()
}
