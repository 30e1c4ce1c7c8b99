/*
 * Hides the shared loading view when a login attempt fails.
 */
package com.obteza.child.login

import com.drabelia.mkbase.view.CommonLoadView

fun LoginActivity.hideLoginLoadingOnError() {
    CommonLoadView.hide()
}
