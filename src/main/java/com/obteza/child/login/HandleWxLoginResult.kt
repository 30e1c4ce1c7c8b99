/*
 * Finishes a WeChat login with the same steps as handleLoginResult: it hides the loader and shows
 * a failure toast on a null model, and otherwise flags, stores and broadcasts the model.
 */
package com.obteza.child.login

import app.ui.getActivityString
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.LoginUserModel
import com.drabelia.mkbase.utils.GsonUtil
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView

/**
 * 处理微信登录结果。
 */
fun LoginActivity.handleWxLoginResult(infoModel: LoginUserModel?) {
    CommonLoadView.hide()
    if (infoModel == null) {
        ToastUtils.showToast("${getActivityString(R.string.login_failed)}：${getActivityString(R.string.return_value_null)}")
        return
    }

    ToastUtils.showToast(getActivityString(R.string.login_successful))
    infoModel.isLogin = true
    // The model is stored before the web refresh and the loginSuccess call, so anything reading
    // loginUserModel during those calls already sees this user.
    LoginMgr.getInstance().loginUserModel = infoModel
    MkWebMgr.onRefreshLoginInfo(GsonUtil.toJson(infoModel))
    LoginMgr.getInstance().loginSuccess(true, "loginAction", this)
}
