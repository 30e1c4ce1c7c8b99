package com.drabelia.mkbase.utils

import android.app.Application
import android.content.Context

/**
 * 全局应用Context，由 SdkFacade.init 初始化
 */
object AppContextProvider {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
        // 记录当前显示的页面，供 AppContextHolder.getTopContext 使用
        application.registerActivityLifecycleCallbacks(AppContextHolder)
    }

    fun getAppContext(): Context = application

    fun getContext(): Context = application
}
