package com.drabelia.mkbase.logger

import android.content.Intent
import com.drabelia.mkbase.utils.AppContextProvider

/**
 * 崩溃后重新打开应用的启动页
 */
class RestartThread : Thread() {
    override fun run() {
        // 本线程的异常也会交给 CrashHandler，不能再抛出，否则会不断重启
        try {
            val context = AppContextProvider.getAppContext()
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(it)
            }
        } catch (e: Throwable) {
        }
    }
}
