package com.obteza.child

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import com.drabelia.mkwebview.MkWebViewManager
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.push.PushCommandManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import sdk.core.SdkFacade

/**
 * 应用入口：持有全局 Context 与第三方支付/登录的 AppId
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        // 全局Context、日志文件与崩溃捕获
        SdkFacade.init(this, sdkCallback)
        MkWebViewManager.init(MkWebMgr)
        PushCommandManager.INSTANCE.createNotificationChannels()
        PushCommandManager.INSTANCE.initCloudPush(this)
        wxApi = WXAPIFactory.createWXAPI(this, wechatAppId, true).apply { registerApp(wechatAppId) }
        // 账号地区（决定登录方式）：已登录沿用，中国大陆区域为 cn，其余按 IP 查询
        AppSettingMgr.instance.reload()
    }

    /** 基础库向宿主查询的应用信息 */
    private val sdkCallback = object : SdkFacade.SdkCallback {
        override fun getAppKey(): String = packageName
        override fun getChannelCode(): String = "official"
        override fun getAppVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        override fun getAccountId(): String = ""
        override fun getStatusCode(): Int = 0
        override fun getSessionKey(): String = ""
        override fun getDeviceModel(): String = Build.MODEL
        override fun isLoggedIn(): Boolean = false
        override fun isDebugMode(): Boolean = false
        override fun bindActivity(activity: Activity?) {}
        override fun storeCredential(statusCode: Int, credential: String?) {}
        override fun reset() {}
    }

    companion object {
        private lateinit var app: AppApplication

        const val wechatAppId = "wx0000000000000000"
        const val alipayAppId = "2021000000000000"

        /** 微信开放平台接口，未初始化时为空 */
        var wxApi: IWXAPI? = null

        val instance: AppApplication @JvmName("instanceValue") get() = app
        val context: Context @JvmName("contextValue") get() = app
        val appContext: Context @JvmName("appContextValue") get() = app

        fun getInstance(): AppApplication = app
        fun getContext(): Context = app
        fun getAppContext(): Context = app

        /** 非 Activity 的 Context（如无障碍服务）套上应用主题后再用于加载布局 */
        fun wrapContext(context: Context?): Context =
            ContextThemeWrapper(context ?: app, R.style.AppTheme)

        /** 取出 wrapContext 包裹前的 Context */
        fun unwrapContext(context: Context?): Context? =
            (context as? ContextThemeWrapper)?.baseContext ?: context
    }
}
