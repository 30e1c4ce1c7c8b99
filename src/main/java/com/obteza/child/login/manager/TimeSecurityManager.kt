package com.obteza.child.login.manager

import android.os.SystemClock

/**
 * 安全时间：记下服务器时间和当时的开机时长，之后按开机时长推算当前时间，改系统时钟不影响。
 * 进程启动后未联网校时前没有安全时间，需要联网校验。
 */
class TimeSecurityManager private constructor() {

    // 最近一次服务器时间（毫秒）
    private var serverTime: Long? = null

    // 校时时的开机时长
    private var elapsedAtSync = 0L

    fun updateServerTime(serverTime: Long) {
        this.serverTime = serverTime
        elapsedAtSync = SystemClock.elapsedRealtime()
    }

    /**
     * 最近一次校时得到的服务器时间，未校时为 null
     */
    fun getApiUnixTime(): Long? = serverTime

    /**
     * 以服务器时间推算的当前时间，未校时为 null
     */
    fun getSecureCurrentTime(): Long? = serverTime?.let { it + SystemClock.elapsedRealtime() - elapsedAtSync }

    fun needOnlineVerification(): Boolean = serverTime == null

    companion object {
        private val INSTANCE = TimeSecurityManager()

        fun getInstance(): TimeSecurityManager {
            return INSTANCE
        }
    }
}
