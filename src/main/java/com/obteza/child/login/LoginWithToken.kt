/*
 * Exchanges a verification token for a logged-in user by posting a signed form to the sign-in
 * endpoint. It switches to the main thread to show the loading view before the request, then again
 * to hand the result to onLoginSuccess after it. Any thrown error hides the loading view and shows
 * a failure toast with the derived error message.
 */
package com.obteza.child.login

import api.ApiClient
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.OaidUtils
import com.obteza.child.login.model.LoginUserModel
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import app.ui.getActivityString
import app.ui.ErrorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import sdk.core.SdkFacade

internal suspend fun LoginActivity.loginWithToken(token: String) {
    try {
        // 在主线程显示加载提示
        withContext(Dispatchers.Main) {
            showLoginLoading(this@loginWithToken)
        }

        // The same timestamp, model and device ID go into both the signature and the form, so each
        // is read once here.
        val timestamp = System.currentTimeMillis().toString()
        val model = DeviceUtils.getModel()
        val sn = DeviceUtils.getDeviceId()
        val sign = SdkFacade.buildSign(model, sn, token, timestamp)

        // 使用RxHttp进行网络请求
        val response = ApiClient.postForm("/api/guard/signin-sms-verify")
            .add("model", model)
            .add("sn", sn)
            .add("accessToken", token)
            .add("timestamp", timestamp)
            .add("sign", sign)
            .add("modelName", DeviceUtils.getMarketNameByManufacturer())
            .add("brand", DeviceUtils.getBrand())
            .add("oaid", OaidUtils.getOAIDPreference())
            .toAwait<Response<LoginUserModel>>()
            .await()

        // 从Response中获取实际的LoginUserModel数据
        val infoModel = response.data

        // 回到主线程处理登录成功
        withContext(Dispatchers.Main) {
            onLoginSuccess(this@loginWithToken, infoModel)
        }
    } catch (e: Throwable) {
        // Throwable is caught, so errors raised inside onLoginSuccess itself also land here and
        // hide the loading view.
        withContext(Dispatchers.Main) {
            hideLoginLoading(this@loginWithToken)
        }
        LogUtils.logError(this.tag, "登录 Throwable = $e")
        val errorMsg = ErrorUtils.getErrorMessage(e)
        ToastUtils.showShort("" + this.getActivityString(R.string.login_failed) + "：" + errorMsg)
    }
}
