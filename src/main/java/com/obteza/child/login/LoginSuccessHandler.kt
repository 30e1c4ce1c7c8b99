/*
 * Finishes a login by closing the loading overlay. A null model is reported as a failure.
 * Otherwise the model is marked logged in, stored in LoginMgr, passed as JSON to MkWebMgr and
 * handed to loginSuccess.
 */
package com.obteza.child.login

import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.LoginUserModel
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView

import app.ui.getActivityString

class LoginSuccessHandler(private val infoModel: LoginUserModel?, private val activity: LoginActivity) {

    suspend operator fun invoke() {
        CommonLoadView.Instance.dismiss()
        if (null == infoModel) {
            ToastUtils.show("${getActivityString(activity, R.string.login_failed)}：${getActivityString(activity, R.string.return_value_null)}")
            return
        }
        ToastUtils.show(getActivityString(activity, R.string.login_successful))
        // Set before storing and serializing, so both LoginMgr's copy and the JSON carry isLogin
        // as true.
        infoModel.isLogin = true
        LoginMgr.getInstance().loginUserModel = infoModel
        // 刷新登录信息
        MkWebMgr.onRefreshLoginInfo(com.drabelia.mkbase.utils.GsonUtil.toJson(infoModel))
        LoginMgr.getInstance().loginSuccess(true, "loginAction", activity)
    }
}
