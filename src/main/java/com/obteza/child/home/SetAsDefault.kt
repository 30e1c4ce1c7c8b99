package com.obteza.child.home

import android.widget.Toast

/**
 * Changes no template itself; only notifies and reloads all templates.
 */
private fun HomeFragment.setAsDefault() {
    val hostActivity=fetchHostActivity()
    Toast.makeText(hostActivity,"已设为默认",Toast.LENGTH_SHORT).show()
    reloadAllTemplatesTick()
}
