/*
 * Hides the shared loader, and needs no activity receiver to do so.
 */
package com.obteza.child.login

import com.drabelia.mkbase.view.CommonLoadView

fun hideWxLoginLoading() {
    CommonLoadView.hide()
}
