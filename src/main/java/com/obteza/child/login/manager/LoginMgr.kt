/*
 * Holds the logged-in account and the user profile in one process-wide instance. Each object is
 * kept in preferences as a JSON string and rebuilt lazily on first read. loginSuccess checks app
 * validation and the stored login state, then works on an IO coroutine: it either opens the home
 * screen or refreshes the token, fetches user info and updates the server time. It then stores the
 * profile and notifies the web layer, EventBus subscribers, push binding and banner loading.
 * logout either clears both models or only marks the login as ended.
 */
package com.obteza.child.login.manager

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.obteza.child.MkWebMgr
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.home.HomeActivity
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.login.LoginActivity
import com.obteza.child.login.model.LoginUserModel
import com.obteza.child.login.model.UserInfoModel
import com.obteza.child.permission.model.MessageEvent
import com.obteza.child.push.PushCommandManager
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.ToastUtils
import com.yqjc.common.Yqjclib
import app.ui.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import rxhttp.tryAwait

class LoginMgr {

    /**
     * Reads parse loginUserModelString only while the field is null. Every assignment, including
     * null, serializes the value back, so the stored string follows the last value set.
     */
    var loginUserModel: LoginUserModel? = null
        get() {
            if (field == null) {
                field = GsonUtil.fromJson(
                    loginUserModelString, LoginUserModel::class.java
                )
            }
            return field
        }
        set(value) {
            field = value
            loginUserModelString = GsonUtil.toJson(value)
        }
    /**
     * Server time shared by refreshServerTime and the user-info timestamp, and copied into each
     * fetched profile's localUpdateTimeMillis.
     */
    var apiunixtime: Long by PreferenceDelegate(
        "apiunixtime", System.currentTimeMillis()
    )
    var loginUserModelString: String by PreferenceDelegate(
        "loginUserModelString", ""
    )

    /**
     * 获取 UserInfoModel，为空时从本地缓存的 JSON 解析
     * 如果需要监听 userInfoModel 更新，请使用 userInfoLiveData
     */
    var userInfoModel: UserInfoModel? = null
        get() {
            if (field == null) {
                field = GsonUtil.fromJson(
                    userInfoModelString, UserInfoModel::class.java
                )
            }
            return field
        }
        set(value) {
            field = value
            userInfoModelString = GsonUtil.toJson(value)
            // LiveData 需在主线程更新
            MainScope().launch(Dispatchers.Main) {
                userInfoLiveData.value = value
            }
        }


    var loginFlag: Boolean = false

    var userInfoModelString: String by PreferenceDelegate(
        "userInfoModelString", ""
    )

    // LiveData 用于通知 userInfoModel 更新，用于观察登录/刷新后的更新
    val userInfoLiveData = MutableLiveData<UserInfoModel?>(null)

    /**
     * Success and error both call handleActive with the same arguments, so activation runs once
     * per call whether or not the time request succeeds.
     */
    fun refreshServerTime(activity: Activity, loginSuccess: Boolean = false) {
        ApiClient.get("/api/system/unix-time")
            .asObservable(Long::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ serverTime ->
                // 更新服务器时间
                apiunixtime = serverTime
                // 同时更新 TimeSecurityManager 中的服务器时间
                TimeSecurityManager.getInstance().updateServerTime(serverTime)
                LogUtils.logInfo("LoginMgr", "refreshServerTime: 更新成功, serverTime=$serverTime")
                // 处理设备激活
                DeviceActiveUtils.handleActive(activity, loginSuccess)
            }, { throwable ->
                LogUtils.logError("LoginMgr", "refreshServerTime: 更新失败: ${throwable.message}")
                // 即使失败也调用激活
                DeviceActiveUtils.handleActive(activity, loginSuccess)
            }).isDisposed
    }


    companion object {
        /**
         * Created eagerly, so every getInstance() call and every `this` inside the class refer to
         * the same object.
         */
        private val INSTANCE = LoginMgr()

        fun getInstance(): LoginMgr {
            return INSTANCE
        }
    }


    fun navigateToLogin(context: Context, b: Boolean = true) {
        LoginActivity.launch(context)
    }

    /**
     * The toHomeActivity=true path skips the token refresh but still fetches user info in the
     * background after the home screen is started.
     */
    fun loginSuccess(toHomeActivity: Boolean, from: String, activity: Activity?) {

        // The validation check runs before the login-state check, so a failed validation clears
        // all stored login data even when no one is logged in.
        if (
            !Yqjclib.getAppValidate()
        ) {
            logout(true, "login background !getAppValidate", activity)
            return
        }
        val model = getInstance().loginUserModel
        // loginSuccess relies on isLogin; a logout(false, ...) sets it to false, so later calls
        // stop here.
        if (model == null || !model.isLogin) {
            LogUtils.logError("LoginMgr", "loginSuccess return 没有登陆状态")
            return
        }
        MainScope().launch(Dispatchers.IO) {
            try {
                if (toHomeActivity) {
                    activity?.let { goHomeAndFinish(from, it) }
                } else {
                    // With tryAwait, a failed refresh only shows a toast and the flow continues to
                    // user-info. A 401 instead clears the login and rethrows into the outer catch,
                    // skipping the user-info request.
                    ApiClient.postForm("/api/guard/refresh-token")
                        .addHeader(
                            "token",
                            loginUserModel?.token ?: ""
                        )
                        .add(
                            "userId",
                            loginUserModel?.userId ?: ""
                        )
                        .toAwait<Response<UserInfoModel>>()
                        .tryAwait { throwable ->
                            ToastUtils.show(ErrorUtils.getErrorMessage(throwable))
                            // 401 时清除登录信息并继续抛出
                            if (ErrorUtils.isHttpError(throwable) && ErrorUtils.getErrorCode(throwable) == 401) {
                                logout(true, "login background refresh-token", null)
                                throw throwable
                            }
                        }
                }

                // await throws on failure, which jumps to the catch, so the stored profile and
                // server time stay unchanged.
                val additionalInfo = ApiClient.get("/api/guard/user-info")
                    .addHeader("token", loginUserModel?.token ?: "")
                    .add("userId", loginUserModel?.userId ?: "")
                    .add("model", DeviceUtils.getModel())
                    .add("sn", DeviceUtils.getDeviceId())
                    .toAwait<Response<UserInfoModel>>().await()

                // A null timestamp leaves apiunixtime as it was, so the profile below is stamped
                // with the previous server time.
                additionalInfo.timestamp?.toLong()?.let {
                    getInstance().apiunixtime = it
                    TimeSecurityManager.getInstance().updateServerTime(it)
                }
                additionalInfo.data?.localUpdateTimeMillis = getInstance().apiunixtime
                userInfoModel = additionalInfo.data
                // Passes the JSON the userInfoModel setter has just written.
                withContext(Dispatchers.Main) {
                    MkWebMgr.onRefreshUserInfo(
                        userInfoModelString
                    )
                }

                EventBus.getDefault().post(MessageEvent("msg:update_UserInfo"))
                PushCommandManager.INSTANCE.bindDevicePush(true)
                UserDataMgr.getInstance().getBanner()
            } catch (th3: Throwable) {
                LogUtils.logError("LoginMgr", "loginSuccess Throwable = $th3")
                ToastUtils.show(ErrorUtils.getErrorMessage(th3))
            }
            // Runs after the try/catch, so the delayed report is scheduled on the home path even
            // when fetching user info failed.
            if (toHomeActivity) {
                DeviceStateReporter.postReportDelayed()
            }
        }

    }

    fun goHomeAndFinish(from: String, activity: Activity) {
        LogUtils.logDebug("LoginMgr", "login from = $from")

        HomeActivity.startHomeActivity(activity)
        activity.finish()
    }

    fun logout(clear: Boolean, from: String, activity: Activity?) {
        LogUtils.logDebug("LoginMgr", "logout from = $from")

        // The from text doubles as the toast message; an empty string shows nothing.
        if (from.isNotEmpty()) {
            ToastUtils.show(from)
        }
        if (clear) {
            loginUserModel = null
            userInfoModel = null

        } else {
            // The token and user data are kept and only isLogin is switched off. Reassigning
            // through the setter persists that change; if the model is null it stays null.
            loginUserModel =
                loginUserModel?.apply {
                    isLogin = false
                }

            // This self-assignment goes through the setter, so the profile is written to
            // preferences again and re-published to userInfoLiveData.
            userInfoModel = userInfoModel

        }

        activity?.finish()
    }


}
