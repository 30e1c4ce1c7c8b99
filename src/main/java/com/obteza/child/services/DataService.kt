package com.obteza.child.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.drabelia.mkbase.logger.LogUtils
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.login.manager.LogDb

/**
 * 常驻数据服务：心跳到来时确保专注任务调度在运行
 */
class DataService : Service() {

    companion object {
        private const val TAG = "DataService"

        fun startService(context: Context, action: String) {
            context.startService(Intent(context, DataService::class.java).setAction(action))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 清理过期日志
        LogDb.deleteExpiredData()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.logInfo(TAG, "onStartCommand action=${intent?.action}")
        LockTaskManager.instance.startManager()
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
