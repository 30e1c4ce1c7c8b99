/*
 * Completes a login: it first dismisses the loading view and clears the in-progress flag. A null
 * user then gets a failure toast; otherwise the user is stored, its JSON is sent to the web layer
 * and the verification SDK's auth page is closed.
 */
package com.obteza.child.login

import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.LoginUserModel
import com.drabelia.mkbase.utils.GsonUtil
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import cn.jiguang.verifysdk.api.JVerificationInterface
import app.ui.getActivityString

fun onLoginSuccess(activity: LoginActivity, infoModel: LoginUserModel?) {
    CommonLoadView.dismiss()
    activity.loginInProgress = false
    if (infoModel == null) {
        ToastUtils.showShort("" + activity.getActivityString(R.string.login_failed) + "：" + activity.getActivityString(R.string.return_value_null))
        return
    }
    ToastUtils.showShort(activity.getActivityString(R.string.login_successful))
    // Set before storing and serializing, so the stored model and the JSON both carry the flag.
    infoModel.isLogin = true
    LoginMgr.getInstance().loginUserModel = infoModel
    MkWebMgr.onRefreshLoginInfo(GsonUtil.toJson(infoModel))
    LoginMgr.getInstance().loginSuccess(true, "loginAction", activity)
    JVerificationInterface.dismissLoginAuthActivity()
}
