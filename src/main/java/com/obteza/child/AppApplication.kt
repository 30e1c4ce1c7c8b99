package com.obteza.child

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 应用入口：持有全局 Context 与第三方支付/登录的 AppId
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        wxApi = WXAPIFactory.createWXAPI(this, wechatAppId, true).apply { registerApp(wechatAppId) }
    }

    companion object {
        private lateinit var app: AppApplication

        const val wechatAppId = "wx0000000000000000"
        const val alipayAppId = "2021000000000000"

        /** 微信开放平台接口，未初始化时为空 */
        var wxApi: IWXAPI? = null

        val instance: AppApplication @JvmName("instanceValue") get() = app
        val context: Context @JvmName("contextValue") get() = app
        val appKey: Context @JvmName("appKeyValue") get() = app
        val appContext: Context @JvmName("appContextValue") get() = app

        fun getInstance(): AppApplication = app
        fun getContext(): Context = app
        fun getAppKey(): Context = app
        fun getAppContext(): Context = app

        /** 非 Activity 的 Context（如无障碍服务）套上应用主题后再用于加载布局 */
        fun wrapContext(context: Context?): Context =
            ContextThemeWrapper(context ?: app, R.style.AppTheme)

        /** 取出 wrapContext 包裹前的 Context */
        fun unwrapContext(context: Context?): Context? =
            (context as? ContextThemeWrapper)?.baseContext ?: context
    }
}
