/*
 * Runs a third-party sign-in as a coroutine on the login activity. It shows the loader on the main
 * thread, tries to cache an OAID, builds a signed form from the account and device details, posts
 * it and awaits a user model. The result goes to onLoginSuccess on the main thread. Any throwable
 * hides the loader, is logged with its stack trace and is shown as a failure toast.
 */
package com.obteza.child.login

import app.ui.ErrorUtils
import app.ui.getActivityString
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.OaidUtils
import com.obteza.child.login.model.LoginUserModel
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import sdk.core.SdkFacade

suspend fun LoginActivity.loginByThirdPartyFlow(
    thirdPartyId: String,
    thirdPartyMail: String,
    thirdPartyType: String,
    displayName: String,
    photoUrl: String
) {
    try {
        // The loader is shown on the main thread before any network work. It is hidden on success
        // in onLoginSuccess and on failure in the catch block.
        withContext(Dispatchers.Main) {
            showLoginLoading(this@loginByThirdPartyFlow)
        }

        val oaid = OaidUtils
        // If no OAID is cached, one fetch is awaited. A failed fetch is swallowed, so login goes
        // on and the OAID fields may be sent empty.
        if (oaid.getOAIDPreference().isEmpty()) {
            try {
                oaid.awaitOAID(AppApplication.getAppContext())
            } catch (ignored: Throwable) {
                // 获取 OAID 失败时忽略，继续登录
            }
        }

        // An empty device ID falls back to "sn", and this single value feeds both the sign and the
        // SN fields.
        val sn = DeviceUtils.getDeviceId().ifEmpty { "sn" }
        val timestamp = System.currentTimeMillis().toString()
        val sign =
            SdkFacade.buildSign(thirdPartyId, thirdPartyMail, sn, timestamp)

        // Every value is added under both a capitalized and a lowercase key. The data of the
        // awaited response becomes userInfo.
        val userInfo = ApiClient.postForm("/api/guard/signin-third-party")
            .add("ThirdPartyId", thirdPartyId)
            .add("thirdPartyId", thirdPartyId)
            .add("ThirdPartyMail", thirdPartyMail)
            .add("thirdPartyMail", thirdPartyMail)
            .add("ThirdPartyType", thirdPartyType)
            .add("thirdPartyType", thirdPartyType)
            .add("Name", displayName)
            .add("name", displayName)
            .add("Avatar", photoUrl)
            .add("avatar", photoUrl)
            .add("Model", DeviceUtils.getModel())
            .add("model", DeviceUtils.getModel())
            .add("Brand", DeviceUtils.getBrand())
            .add("brand", DeviceUtils.getBrand())
            .add("SN", sn)
            .add("sn", sn)
            .add("Timestamp", timestamp)
            .add("timestamp", timestamp)
            .add("Sign", sign)
            .add("sign", sign)
            .add("ModelName", DeviceUtils.getMarketNameByManufacturer())
            .add("modelName", DeviceUtils.getMarketNameByManufacturer())
            .add("OAID", oaid.getOAIDPreference())
            .add("oaid", oaid.getOAIDPreference())
            .toAwait<Response<LoginUserModel>>()
            .await()
            .data

        withContext(Dispatchers.Main) {
            onLoginSuccess(this@loginByThirdPartyFlow, userInfo)
        }
    } catch (e: Throwable) {
        // Any throwable from signing, the request or onLoginSuccess lands here. The loader is
        // hidden on the main thread before the error is logged.
        withContext(Dispatchers.Main) {
            hideLoginLoading(this@loginByThirdPartyFlow)
        }
        LogUtils.logError(tag, "登录 Throwable = ${e.stackTraceToString()}")
        ToastUtils.showToast("${getActivityString(R.string.login_failed)}：${ErrorUtils.getErrorMessage(e)}")
    }
}
