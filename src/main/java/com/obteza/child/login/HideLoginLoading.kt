/*
 * Dismisses the shared loading view and clears the login-in-progress flag.
 */
package com.obteza.child.login

import com.drabelia.mkbase.view.CommonLoadView

fun hideLoginLoading(activity: LoginActivity) {
    CommonLoadView.dismiss()
    activity.loginInProgress = false
}
