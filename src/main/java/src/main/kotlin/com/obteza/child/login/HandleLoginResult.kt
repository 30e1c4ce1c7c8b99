/*
 * Handles a login result like onLoginSuccess, but it leaves the in-progress flag unchanged and
 * does not close the verification SDK's auth page.
 */
package com.obteza.child.login

import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.LoginUserModel
import com.drabelia.mkbase.utils.GsonUtil
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.ui.getActivityString

fun handleLoginResult(activity: LoginActivity, infoModel: LoginUserModel?) {
    CommonLoadView.dismiss()
    // A null user gets a failure toast and stops here; otherwise the user is flagged, stored and
    // pushed as JSON to the web layer.
    if (infoModel == null) {
        ToastUtils.showShort("" + activity.getActivityString(R.string.login_failed) + "：" + activity.getActivityString(R.string.return_value_null))
        return
    }
    ToastUtils.showShort(activity.getActivityString(R.string.login_successful))
    infoModel.setLogin(true)
    LoginMgr.getInstance().loginUserModel = infoModel
    MkWebMgr.onRefreshLoginInfo(GsonUtil.toJson(infoModel))
    LoginMgr.getInstance().loginSuccess(true, "loginAction", activity)
}
