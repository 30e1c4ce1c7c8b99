package com.obteza.child.appdata

import android.media.AudioManager
import android.media.session.MediaSessionManager
import com.obteza.child.AppApplication

/**
 * 停止被限制应用的声音
 */
object MediaSessionBanManager {
    /** 暂停该应用的媒体会话；没有读取会话的权限时抢占音频焦点，让正在播放的应用停下 */
    fun stopAudio(packageName: String) {
        val context = AppApplication.getContext()
        try {
            context.getSystemService(MediaSessionManager::class.java)?.getActiveSessions(null).orEmpty()
                .filter { it.packageName == packageName }
                .forEach { it.transportControls.pause() }
        } catch (e: SecurityException) {
            @Suppress("DEPRECATION")
            context.getSystemService(AudioManager::class.java)
                ?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }
}
