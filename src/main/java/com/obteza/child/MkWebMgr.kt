package com.obteza.child

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.MkWebViewManager
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.activity.LogFileManageActivity
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.update.VersionUpdateHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 网页容器的宿主回调：向网页提供应用、用户与设备信息，处理网页发起的操作，
 * 并把应用内的登录/用户信息变化通知给已打开的网页
 */
object MkWebMgr : MkWebViewManager.MKAppInfoCallback, MkWebViewManager.MKBrowserCallBack,
    MkWebViewManager.MKBrowserListener {

    private const val TAG = "MkWebMgr"
    private const val SELECT_FILE_REQUEST = 3001

    /** 已打开网页的监听 */
    private val listeners = CopyOnWriteArraySet<MkWebViewManager.MKBrowserListener>()

    /** 等待日志文件选择结果的网页回调 */
    private var selectFileCallback: CallBackFunction? = null

    private val context get() = AppApplication.context
    private val loginUser get() = LoginMgr.getInstance().loginUserModel
    private val userInfo get() = LoginMgr.getInstance().userInfoModel

    // ------------------ 应用信息
    override val isDebug: Boolean get() = false
    override val appVersion: String? get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    override val channel: String? get() = "app"
    override val deviceId: String? get() = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
    override val userId: String? get() = loginUser?.userId
    override val userToken: String? get() = loginUser?.token
    override val systemVersion: String? get() = Build.VERSION.RELEASE
    override val PackageName: String? get() = context.packageName
    override val deviceModel: String? get() = Build.MODEL
    override val timestamp: Long get() = System.currentTimeMillis()

    override fun getLanguage(): String = Locale.getDefault().language
    override fun getUserName(): String = userInfo?.name ?: ""
    override fun getRealName(): String = userInfo?.name ?: ""
    override fun getChildrenUserId(): String = userInfo?.id ?: ""
    override fun getDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    override fun getExpiryTimestamp(): Long = userInfo?.expiryTimestamp ?: 0
    override fun getVipType(): String = if (getExpiryTimestamp() > System.currentTimeMillis()) "vip" else ""
    override fun isHardwareAccelerationEnabled(): Boolean = true

    // ------------------ 网页发起的操作
    override fun checkUpdate(activity: Activity?, callBackData: String) {
        activity?.let { VersionUpdateHelper.instance.checkParentVersion(it, true) }
    }
    override fun onBackFinish(activity: Activity?, callBackFunction: String) {
        activity?.finish()
    }

    override fun onPermissionSetting() = SetPermissionActivity.start(context, "web")
    override fun uselog(callBackData: String) = log(callBackData)
    override fun onDataLoadFinish(activity: Activity, callBackFunction: String) = log("onDataLoadFinish")
    override fun onGetBindInfo(): String = ""
    override fun onSelectedBindChange(callBackData: String): String = ""
    override fun onBindChange(callBackData: String): String = ""

    override fun onLoadListener(browserListener: MkWebViewManager.MKBrowserListener?, callBackData: String) {
        browserListener?.let { listeners.add(it) }
    }

    override fun onRemoveListener(browserListener: MkWebViewManager.MKBrowserListener?, callBackData: String) {
        listeners.remove(browserListener)
    }

    override fun pushFromJson(activity: Activity?, callBackData: String) = log("pushFromJson $callBackData")
    override fun onChangeNewVersion(activity: Activity?): String = appVersion ?: ""

    // 网页传入包名，打开该应用
    override fun openThirdApplication(activity: Activity?, callBackData: String) {
        val pkg = (GsonUtil.toMap(callBackData)["packageName"] as? String) ?: callBackData
        context.packageManager.getLaunchIntentForPackage(pkg)?.let {
            (activity ?: context).startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } ?: ToastUtils.showShortToast("未安装该应用")
    }

    // 一键登录服务在本应用不可用
    override fun oneClickLogin(activity: Activity?, JSON: String) = ToastUtils.showShortToast("一键登录不可用")

    override fun openActivity(activity: Activity?, callBackData: String) {
        try {
            (activity ?: context).startActivity(Intent(context, Class.forName(callBackData)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Throwable) {
            log("openActivity $callBackData $e")
        }
    }

    override fun openSupportChat(activity: Activity?, JSON: String) = ToastUtils.showShortToast("在线客服不可用")

    override fun getDeviceInfo(param: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack(
        GsonUtil.toJson(mapOf("deviceId" to deviceId, "brand" to Build.BRAND, "model" to deviceModel, "systemVersion" to systemVersion))
    )

    override fun getAppInfo(param: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack(
        GsonUtil.toJson(mapOf("appVersion" to appVersion, "packageName" to PackageName, "channel" to channel, "language" to getLanguage()))
    )

    // 分享：交给系统分享面板
    override fun onAppShareMessage(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, callBackData)
        (activity ?: context).startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        callBackFunction.onCallBack("")
    }

    override fun getLocalPrice(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")
    override fun refreshDesktopComponentData(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")
    // 打开日志文件选择页，选中的文件在 onActivityResult 里交回网页（取消时不回复）
    override fun selectAppFile(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction) {
        activity ?: return
        selectFileCallback = callBackFunction
        LogFileManageActivity.startForResult(activity, SELECT_FILE_REQUEST)
    }
    override fun onCheckSecurity(activity: AppCompatActivity?, callBackData: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")
    override fun wechatLoginIn(): Boolean = AppApplication.wxApi?.isWXAppInstalled == true
    override fun onCommand(command: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")
    override fun onGetUserInfo(): String = userInfo?.let { GsonUtil.toJson(it) } ?: ""
    override fun onLoginSuccess(callBackData: String, activity: Activity?): String = onGetLoginInfo()
    override fun onGetUserLocationInfo(callBackData: String): String = ""
    override fun onGetDeviceState(callBackData: String): String = getDeviceStateJson()
    override fun onHubCommand(command: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")

    override fun onLogout(callBackData: String, activity: Activity?): String {
        LoginMgr.getInstance().logout(true, "web", activity)
        return ""
    }

    override fun onUserInfoChange(callBackData: String): String = ""
    override fun log(callBackData: String) = LogUtils.logInfo(TAG, callBackData)
    override fun onGetUserConfig(callBackData: String): String = ""
    override fun updateUserConfig(activity: Activity?, callBackData: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")
    override fun onSetSetting(callBackData: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("")
    override fun onGetLoginInfo(): String = loginUser?.let { GsonUtil.toJson(it) } ?: ""
    override fun logEvent(eventName: String?) = log("event $eventName")

    // 应用内购买不可用，按未支付回复
    override fun googlePayInApp(activity: Activity?, productId: String, callBackFunction: CallBackFunction) = callBackFunction.onCallBack("unpaid")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != SELECT_FILE_REQUEST) return
        val callback = selectFileCallback.also { selectFileCallback = null }
        if (resultCode == Activity.RESULT_OK) callback?.onCallBack(data?.getStringArrayListExtra("file_uris")?.firstOrNull() ?: "")
    }
    override fun onOldLoginInfo(activity: Activity?, callBackData: String) = Unit

    private fun getDeviceStateJson(): String = GsonUtil.toJson(mapOf("model" to deviceModel, "systemVersion" to systemVersion))

    // ------------------ 应用内变化通知给已打开的网页
    override fun onRefreshUserInfo(callBackData: String) = listeners.forEach { it.onRefreshUserInfo(callBackData) }
    override fun onRefreshLoginInfo(callBackData: String) = listeners.forEach { it.onRefreshLoginInfo(callBackData) }
    override fun onRefreshApplyApp(callBackData: String) = listeners.forEach { it.onRefreshApplyApp(callBackData) }
    override fun onRefreshStrategyInfo(callBackData: String) = listeners.forEach { it.onRefreshStrategyInfo(callBackData) }
    override fun onRefreshDeviceStateInfo(callBackData: String) = listeners.forEach { it.onRefreshDeviceStateInfo(callBackData) }
    override fun onRefreshiOSMDMDeviceStateInfo(callBackData: String) = listeners.forEach { it.onRefreshiOSMDMDeviceStateInfo(callBackData) }
    override fun onWxResp(callBackData: String) = listeners.forEach { it.onWxResp(callBackData) }
    override fun onRefreshBindInfo(callBackData: String) = listeners.forEach { it.onRefreshBindInfo(callBackData) }
    override fun onRefreshServiceUnreadInfo() = listeners.forEach { it.onRefreshServiceUnreadInfo() }
    override fun onOAID(callBackData: String) = listeners.forEach { it.onOAID(callBackData) }
    override fun aliyunPushService(callBackData: String) = listeners.forEach { it.aliyunPushService(callBackData) }
    override fun aliyunReceiver(callBackData: Map<String, Any>) = listeners.forEach { it.aliyunReceiver(callBackData) }
    override fun receiverCommand(command: String) = listeners.forEach { it.receiverCommand(command) }
}
