/*
 * Runs the WeChat sign-in after the WeChat SDK reports back to LoginActivity. It shows the loading
 * state, reads the authorization code from the event's JSON, and tries once to obtain an OAID if
 * none is stored. It then signs the device fields, code and timestamp, and posts them as a form.
 * The returned user model is handed to onLoginSuccess on the main thread. Any throwable along the
 * way hides the loading state, is logged, and is shown as a "login failed" toast with the error
 * message.
 */
package com.obteza.child.login

import api.ApiClient
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.OaidUtils
import com.obteza.child.login.model.LoginUserModel
import com.obteza.child.login.model.WxLoginResultEvent
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import sdk.core.SdkFacade
import app.ui.ErrorUtils
import app.ui.getActivityString

/**
 * 微信登录结果处理
 */
suspend fun LoginActivity.handleWxLoginResult(event: WxLoginResultEvent) {
    try {
        // The UI call is switched to Dispatchers.Main, so the loading view is touched on the main
        // thread whichever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            showLoginLoading(this@handleWxLoginResult)
        }
        val baseRespJson = event.baseRespString
        val baseRespMap = GsonUtil.toMap(baseRespJson)
        // A missing or non-string "code" becomes an empty string and is still sent, so the server
        // decides the outcome rather than this code.
        val code = baseRespMap.get("code") as? String ?: ""
        if (OaidUtils.getOAIDPreference().isEmpty()) {
            // 获取 OAID 失败时忽略，继续登录
            try {
                val appContext = AppApplication.appContext
                // Only the wait happens here; the obtained value is read back from the preference
                // when the form is built below.
                OaidUtils.awaitOAID(appContext)
            } catch (e: Throwable) {
            }
        }
        val tTime = System.currentTimeMillis().toString()
        val deviceModel = DeviceUtils.getModel()
        val deviceId = DeviceUtils.getDeviceId()
        val kValueData = code

        // The sign is built from the same model, device id, code and timestamp locals that are
        // sent as fields, so both must keep using those exact values.
        val sign = SdkFacade.buildSign(deviceModel, deviceId, kValueData, tTime)
        val response = ApiClient.postForm("/api/guard/app-wechat-signin").add("model", deviceModel)
            .add("sn", deviceId)
            .add("code", kValueData)
            .add("timestamp", tTime)
            .add("sign", sign)
            .add("modelName", DeviceUtils.getMarketNameByManufacturer())
            .add("brand", DeviceUtils.getBrand())
            .add(
                "oaid",
                OaidUtils.getOAIDPreference()
            ).toAwait<Response<LoginUserModel>>().await()
        // No check of the response code is made here; data goes to onLoginSuccess as returned.
        val userModel = response.data

        withContext(Dispatchers.Main) {
            onLoginSuccess(this@handleWxLoginResult, userModel)
        }
    } catch (e: Throwable) {
        // Loading is hidden only on this failure path; the success path leaves it to
        // onLoginSuccess.
        withContext(Dispatchers.Main) {
            hideLoginLoading(this@handleWxLoginResult)
        }
        LogUtils.logError(tag, "登录 Throwable = " + e.stackTraceToString())
        ToastUtils.showToast(this@handleWxLoginResult.getActivityString(R.string.login_failed) + "：${ErrorUtils.getErrorMessage(e)}")
    }
}
