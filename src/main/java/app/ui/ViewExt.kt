/*
 * Sets a view to GONE, which also removes it from layout.
 */
package app.ui

import android.view.View

fun View.hide() {
    this.visibility = View.GONE
}
