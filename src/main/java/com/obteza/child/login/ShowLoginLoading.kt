/*
 * Shows the shared loading view with the localized logging-in message.
 */
package com.obteza.child.login

import com.obteza.child.R
import com.drabelia.mkbase.view.CommonLoadView
import app.ui.getActivityString

fun showLoginLoading(activity: LoginActivity) {
    CommonLoadView.show(activity.getActivityString(R.string.login_logging_in))
}
