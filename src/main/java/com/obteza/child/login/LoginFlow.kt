/*
 * Runs one login attempt from the login screen's inputs, picking a branch by loginType: 1 is phone
 * plus SMS code, 2 is e-mail plus code, 3 is numeric user ID plus password. Each branch checks its
 * fields and returns after a toast if one is bad. It then shows the loading overlay on the main
 * thread, tries to obtain an OAID, posts a form to its endpoint and hands the response's data to
 * onLoginSuccess on the main thread. Any Throwable from these steps goes to one catch that hides
 * the overlay, logs and toasts. Any other loginType does nothing.
 */
package com.obteza.child.login

import com.obteza.child.AppApplication
import com.obteza.child.R
import com.app.child.common.utils.OaidUtils
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.login.model.LoginUserModel
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.RegexUtils
import com.app.child.common.utils.ToastUtils

import app.ui.ErrorUtils
import app.ui.getActivityString

import api.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import rxhttp.toAwait

import sdk.core.SdkFacade

/**
 * loginType picks the branch, and activity supplies the input fields, the strings and the log tag.
 */
class LoginFlow(private val loginType: Int, private val activity: LoginActivity) {

    /**
     * Only the overlay and onLoginSuccess calls are switched to Dispatchers.Main. Field reads,
     * toasts and the request run on the caller's dispatcher.
     */
    suspend operator fun invoke() {
        try {
            when (loginType) {
                // phone number + SMS code
                1 -> {
                    // Checks run before the overlay is shown, so an early return leaves nothing on
                    // screen to hide.
                    if (!RegexUtils.isMobile(LoginActivity.getBindingOf(activity).inPhone.text)) {
                        ToastUtils.show(getActivityString(activity, R.string.login_tip_phonne_number_avild))
                        return
                    }
                    if (LoginActivity.getBindingOf(activity).inSmsCode.text.isEmpty()) {
                        ToastUtils.show(getActivityString(activity, R.string.login_tip_smscode_avild))
                        return
                    }
                    withContext(Dispatchers.Main) {
                        showLoginLoading(activity)
                    }
                    // Waits for an OAID only when none is stored yet. The form reads the
                    // preference again afterwards, so it sends whatever is stored by then, which
                    // may still be empty.
                    if (OaidUtils.getOAIDPreference().isEmpty()) {
                        // the OAID is optional, so a failure to fetch it is ignored
                        try {
                            OaidUtils.awaitOAID(AppApplication.getInstance())
                        } catch (ignored: Throwable) {
                        }
                    }
                    // One timestamp string feeds both the sign and the form field, so the signed
                    // value and the sent value are the same.
                    val timestamp = System.currentTimeMillis().toString()
                    val model = DeviceUtils.getModel()
                    val sn = DeviceUtils.getDeviceId()
                    val userName = LoginActivity.getBindingOf(activity).inPhone.text
                    // Signs the model, device ID, phone number and timestamp in that order. Branch
                    // 3 puts the password in the third place instead.
                    val sign = SdkFacade.buildSign(
                        model,
                        sn,
                        userName,
                        timestamp,
                    )
                    // captcha, modelName, brand and oaid are sent without being part of the sign.
                    val postRequest = ApiClient.postForm("/api/guard/signin-sms")
                        .add("model", model)
                        .add("sn", sn)
                        .add("userName", userName)
                        .add("timestamp", timestamp)
                        .add("sign", sign)
                        .add("captcha", LoginActivity.getBindingOf(activity).inSmsCode.text)
                        .add("modelName", DeviceUtils.getMarketNameByManufacturer())
                        .add("brand", DeviceUtils.getBrand())
                        .add("oaid", OaidUtils.getOAIDPreference())
                    // data may be null. onLoginSuccess receives it unchecked.
                    val infoModel = postRequest.toAwait<Response<LoginUserModel>>().await().data
                    withContext(Dispatchers.Main) {
                        onLoginSuccess(activity, infoModel)
                    }
                }

                // e-mail + code
                2 -> {
                    // Same order as branch 1: the e-mail format and a non-empty code are checked
                    // before any loading UI appears.
                    if (!LoginActivity.isValidEmail(LoginActivity.getBindingOf(activity).inEmail.text)) {
                        ToastUtils.show(getActivityString(activity, R.string.login_tip_email_avild))
                        return
                    }
                    if (LoginActivity.getBindingOf(activity).inEmailCode.text.isEmpty()) {
                        ToastUtils.show(getActivityString(activity, R.string.login_tip_emailcode_avild))
                        return
                    }
                    withContext(Dispatchers.Main) {
                        showLoginLoading(activity)
                    }
                    if (OaidUtils.getOAIDPreference().isEmpty()) {
                        // the OAID is optional, so a failure to fetch it is ignored
                        try {
                            OaidUtils.awaitOAID(AppApplication.getInstance())
                        } catch (ignored: Throwable) {
                        }
                    }
                    // Unlike the other branches, this request carries no timestamp or sign, uses
                    // capitalized field names and always sends an empty InstallReferrer.
                    val postRequest = ApiClient.postForm("/api/guards-overseas/signin-mail")
                        .add("Mail", LoginActivity.getBindingOf(activity).inEmail.text)
                        .add("Captcha", LoginActivity.getBindingOf(activity).inEmailCode.text)
                        .add("Model", DeviceUtils.getModel())
                        .add("Brand", DeviceUtils.getBrand())
                        .add("OAID", OaidUtils.getOAIDPreference())
                        .add("SN", DeviceUtils.getDeviceId())
                        .add("InstallReferrer", "")
                    // Only the data field of the Response wrapper is kept, and no null check
                    // happens here.
                    val infoModel = postRequest.toAwait<Response<LoginUserModel>>().await().data
                    withContext(Dispatchers.Main) {
                        onLoginSuccess(activity, infoModel)
                    }
                }

                // user ID + password
                3 -> {
                    val userIdText = LoginActivity.getBindingOf(activity).inUid.text
                    // The empty checks come first so each missing field gets its own message
                    // before the numeric check runs.
                    if (userIdText.isEmpty()) {
                        ToastUtils.show(getActivityString(activity, R.string.login_please_input_udi))
                        return
                    }
                    val pencode = LoginActivity.getBindingOf(activity).inPwd.text
                    if (pencode.isEmpty()) {
                        ToastUtils.show(getActivityString(activity, R.string.login_please_input_password))
                        return
                    }
                    // Parses the same field again. Input such as "12a" or a value past Int range
                    // such as "3000000000" gives null and stops here.
                    val displayUserId = LoginActivity.getBindingOf(activity).inUid.text.toIntOrNull()
                    if (displayUserId == null) {
                        ToastUtils.show("用户ID必须是数字")
                        return
                    }
                    withContext(Dispatchers.Main) {
                        showLoginLoading(activity)
                    }
                    val timestamp = System.currentTimeMillis().toString()
                    val model = DeviceUtils.getModel()
                    val sn = DeviceUtils.getDeviceId()
                    // Here the password, not the user ID, is the third signed value.
                    val sign = SdkFacade.buildSign(
                        model,
                        sn,
                        LoginActivity.getBindingOf(activity).inPwd.text,
                        timestamp,
                    )
                    val postRequest = ApiClient.postForm("/api/guard/signin-uid")
                        .add("model", model)
                        .add("sn", sn)
                        .add("displayUserId", displayUserId)
                        .add("password", LoginActivity.getBindingOf(activity).inPwd.text)
                        .add("timestamp", timestamp)
                        .add("sign", sign)
                        .add("modelName", DeviceUtils.getMarketNameByManufacturer())
                        .add("brand", DeviceUtils.getBrand())
                        .add("oaid", OaidUtils.getOAIDPreference())
                    // A null data reaches onLoginSuccess, which reports it as a failed login.
                    val infoModel = postRequest.toAwait<Response<LoginUserModel>>().await().data
                    withContext(Dispatchers.Main) {
                        onLoginSuccess(activity, infoModel)
                    }
                }
            }
        } catch (t: Throwable) {
            // Reached from any step after validation, including the overlay call, the request and
            // onLoginSuccess, but not the OAID wait, which has its own catch. The overlay is
            // hidden first so it does not stay up after a failure.
            withContext(Dispatchers.Main) {
                hideLoginLoading(activity)
            }
            // The full stack trace goes to the log under the activity's tag. The user sees only
            // login_failed plus ErrorUtils' message for t.
            LogUtils.logError(activity.tag, "登录 Throwable = ${t.stackTraceToString()}")
            ToastUtils.show("${getActivityString(activity, R.string.login_failed)}：${ErrorUtils.getErrorMessage(t)}")
        }
    }
}
