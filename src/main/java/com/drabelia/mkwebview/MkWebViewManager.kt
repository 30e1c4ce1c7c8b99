/*
 * Declares the contracts between the web module and the hosting app, plus a singleton that holds
 * the app-info provider. The app supplies an MKAppInfoCallback through init. MKBrowserCallBack has
 * two ways of answering: methods that take a jsbridge CallBackFunction reply through it, while
 * those returning String reply by return value. MKBrowserListener carries notifications in the
 * other direction and is registered and removed through onLoadListener and onRemoveListener.
 */
package com.drabelia.mkwebview

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.github.lzyzsd.jsbridge.CallBackFunction

object MkWebViewManager {
    /**
     * lateinit, so any read before init throws UninitializedPropertyAccessException; a later init
     * call replaces the value.
     */
    lateinit var callback: MKAppInfoCallback

    fun init(callback: MKAppInfoCallback) {
        this.callback = callback
    }

    /**
     * BrowserCallBack的通知
     */
    interface MKBrowserListener {
        /**
         * Listeners get raw payload strings; aliyunReceiver alone gets a map, and
         * onRefreshServiceUnreadInfo gets no data.
         */
        fun onRefreshUserInfo(callBackData: String)
        fun onRefreshLoginInfo(callBackData: String)
        fun onRefreshApplyApp(callBackData: String)
        fun onRefreshStrategyInfo(callBackData: String)
        fun onRefreshDeviceStateInfo(callBackData: String)
        fun onRefreshiOSMDMDeviceStateInfo(callBackData: String)
        fun onWxResp(callBackData: String)
        fun onRefreshBindInfo(callBackData: String)
        fun onRefreshServiceUnreadInfo()
        fun onOAID(callBackData: String)
        fun aliyunPushService(callBackData: String)
        fun aliyunReceiver(callBackData: Map<String, Any>)
        fun receiverCommand(command: String)
    }

    interface MKBrowserCallBack {
        /**
         * Most activity parameters are nullable, so implementations need to handle a null
         * activity; onDataLoadFinish is the one that requires a non-null Activity.
         */
        fun checkUpdate(activity: Activity?, callBackData: String)

        /**
         * callBackFunction here is a plain String; MKWebViewFragment.notifyDataLoadFinish passes
         * an empty one to onDataLoadFinish.
         */
        fun onBackFinish(activity: Activity?, callBackFunction: String)

        fun onPermissionSetting()

        fun uselog(callBackData: String)

        /**
         * 数据加载完成后回调
         */
        fun onDataLoadFinish(activity: Activity, callBackFunction: String)

        /**
         * Getters of this kind answer synchronously as a String rather than through a
         * CallBackFunction.
         */
        fun onGetBindInfo(): String

        /**
         * 选择绑定改变
         */
        fun onSelectedBindChange(callBackData: String): String

        /**
         * 绑定信息改变
         */
        fun onBindChange(callBackData: String): String
        /**
         * The listener to add or drop may be null, so both methods need to accept that.
         */
        fun onLoadListener(browserListener: MKBrowserListener?, callBackData: String)
        fun onRemoveListener(browserListener: MKBrowserListener?, callBackData: String)

        fun pushFromJson(activity: Activity?, callBackData: String)

        fun onChangeNewVersion(activity: Activity?): String

        /**
         * 打开第三方应用
         */
        fun openThirdApplication(activity: Activity?, callBackData: String)

        fun oneClickLogin(activity: Activity?, JSON: String)

        fun openActivity(activity: Activity?, callBackData: String)

        fun openSupportChat(activity: Activity?, JSON: String)

        /**
         * 设备信息
         */
        fun getDeviceInfo(param: String, callBackFunction: CallBackFunction)

        /**
         * 获取当前应用的信息
         */
        fun getAppInfo(param: String, callBackFunction: CallBackFunction)

        /**
         * 分享信息
         */
        fun onAppShareMessage(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction)

        /**
         * 查询商品的本地价格
         */
        fun getLocalPrice(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction)

        /**
         * 刷新桌面组件数据
         */
        fun refreshDesktopComponentData(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction)

        /**
         * 选择APP文件
         */
        fun selectAppFile(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction)

        /**
         * 安全检查
         */
        fun onCheckSecurity(activity: AppCompatActivity?, callBackData: String, callBackFunction: CallBackFunction)

        fun wechatLoginIn(): Boolean

        /**
         * onCommand and onHubCommand share a signature; both reply through the given
         * CallBackFunction.
         */
        fun onCommand(command: String, callBackFunction: CallBackFunction)

        /**
         * 获取用户信息
         */
        fun onGetUserInfo(): String

        fun onLoginSuccess(callBackData: String, activity: Activity?): String

        fun onGetUserLocationInfo(callBackData: String): String

        /**
         * 获取设备信息
         */
        fun onGetDeviceState(callBackData: String): String

        fun onHubCommand(command: String, callBackFunction: CallBackFunction)

        fun onLogout(callBackData: String, activity: Activity?): String
        fun onUserInfoChange(callBackData: String): String
        fun log(callBackData: String)

        fun onGetUserConfig(callBackData: String): String

        fun updateUserConfig(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction)

        fun onSetSetting(callBackData: String, callBackFunction: CallBackFunction)

        fun onGetLoginInfo(): String

        fun logEvent(eventName: String?)

        fun googlePayInApp(activity: Activity?, productId: String, callBackFunction: CallBackFunction)

        /**
         * MKWebViewActivity forwards each onActivityResult here after its own superclass handling.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun onOldLoginInfo(activity: Activity?, callBackData: String)
    }

    /**
     * 应用信息
     */
    interface MKAppInfoCallback {
        /**
         * Interface vals, so an implementation may compute them on each read, for example
         * timestamp.
         */
        val isDebug: Boolean
        /**
         * Every String property is nullable, while the get methods below return non-null Strings.
         */
        val appVersion: String?
        val channel: String?
        val deviceId: String?
        val userId: String?
        val userToken: String?
        val systemVersion: String?
        val PackageName: String?
        val deviceModel: String?
        val timestamp: Long
        fun getLanguage(): String
        fun getUserName(): String
        fun getRealName(): String
        fun getChildrenUserId(): String
        fun getDate(): String
        fun getExpiryTimestamp(): Long
        fun getVipType(): String
        fun isHardwareAccelerationEnabled(): Boolean
    }
}
