/*
 * Shows the shared CommonLoadView overlay with the activity's login_logging_in text.
 */
package com.obteza.child.login

import com.obteza.child.R
import com.drabelia.mkbase.view.CommonLoadView

import app.ui.getActivityString

class ThirdPartyLoginLoading(private val activity: LoginActivity) {

    suspend operator fun invoke() = CommonLoadView.Instance.show(getActivityString(activity, R.string.login_logging_in))
}
