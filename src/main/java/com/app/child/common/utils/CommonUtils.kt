package com.app.child.common.utils

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.obteza.child.AppApplication
import com.obteza.child.MainActivity
import com.obteza.child.accessibility.ServiceContextHolder
import com.drabelia.mkbase.logger.LogUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater
import kotlin.math.abs

/**
 * Shared helpers with no instance state beyond the per-tag throttle map below.
 */
object CommonUtils {

    /**
     * Last accepted call time per tag. An entry is written only when a call passes, and entries
     * are never removed.
     */
    private val lastCallTimes = mutableMapOf<String, Long>()

    /**
     * Returns true when the caller should skip the action. With duration 5000, a pass at T blocks
     * a call at T+3000, and a call at T+6000 passes and restarts the window. Blocked calls do not
     * extend it.
     */
    fun checkThrottle(
        tag: String,
        showTip: Boolean = true,
        tip: String = "请不要频繁操作。",
        duration: Long = 5000
    ): Boolean {
        // An unseen tag counts from 0, so its first call passes.
        val last = lastCallTimes[tag] ?: 0L
        val diff = System.currentTimeMillis() - last
        // Because of abs, a clock set back to within duration of the stored time also throttles.
        if (abs(diff) < duration) {
            if (showTip && tip.isNotEmpty()) {
                tip.toast()
            }
            return true
        }
        lastCallTimes[tag] = System.currentTimeMillis()
        return false
    }

    /**
     * Without the accessibility service, back degrades to opening the home screen.
     */
    fun clickMyBack(fromTag: String) {
        val instance = ServiceContextHolder.service
        LogUtils.logInfo("CommonUtils", "clickMyBack fromTag = $fromTag，AccessibilityService = ${if (instance == null) "null" else "not null"}")
        if (instance != null) {
            instance.performGlobalAction(GLOBAL_ACTION_BACK)
        } else {
            goMyHome(ServiceContextHolder.context, fromTag)
        }
    }

    fun clickMyHome(fromTag: String) {
        val instance = ServiceContextHolder.service
        LogUtils.logInfo("CommonUtils", "clickMyHome fromTag = $fromTag，AccessibilityService = ${if (instance == null) "null" else "not null"}")
        if (instance != null) {
            instance.performGlobalAction(GLOBAL_ACTION_HOME)
        } else {
            goMyHome(ServiceContextHolder.context, fromTag)
        }
    }

    /**
     * 压缩
     */
    fun compress(data: String): ByteArray {
        // toByteArray encodes as UTF-8, matching the UTF-8 decode in decompress.
        val byte = data.toByteArray()
        // Uses the default zlib-wrapped format, which the default Inflater in decompress expects.
        // Even an empty string yields a non-empty stream.
        val def = Deflater()
        def.setInput(byte)
        def.finish()
        return ByteArrayOutputStream().use { outPut ->
            val buf = ByteArray(1024)
            // Drains until finish() has been honoured. Each deflate call fills at most 1024 bytes.
            while (!def.finished()) outPut.write(buf, 0, def.deflate(buf))
            outPut.toByteArray()
        }
    }

    /**
     * 解压缩
     */
    fun decompress(input: ByteArray?): String {
        // Null, empty and corrupt input all return an empty string, so a caller cannot tell them
        // from an empty payload.
        if (input == null) return ""
        if (input.isEmpty()) return ""
        val inf = Inflater()
        inf.setInput(input)
        val outPut = ByteArrayOutputStream()
        val buf = ByteArray(1024)
        return try {
            while (!inf.finished()) outPut.write(buf, 0, inf.inflate(buf))
            String(outPut.toByteArray(), Charsets.UTF_8)
        } catch (e: DataFormatException) {
            ""
        } catch (e: IOException) {
            ""
        } finally {
            try {
                outPut.close()
            } catch (e: IOException) {
            }
        }
    }

    fun goMyHome(context: Context, fromTag: String) {
        LogUtils.logInfo("CommonUtils", "goMyHome,fromTag = $fromTag")
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the one held
        // by ServiceContextHolder.
        val intent = Intent(Intent.ACTION_MAIN)
        //将启动Launcher的Activity类别定为HOME属性
        intent.addCategory(Intent.CATEGORY_HOME)
        //将FLAG_ACTIVITY_NEW_TASK定为Intent的属性
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //启动该Intent所指定的程序
        context.startActivity(intent)
    }

    fun openApp(context: Context, packageName: String): Boolean {
        // The own package opens MainActivity directly and reports success without querying
        // launcher entries.
        if (packageName == AppApplication.instance.packageName) {
            MainActivity.start(context)
            return true
        }
        var bSuccess = false
        try {
            val pm = context.packageManager
            val it = Intent(Intent.ACTION_MAIN, null).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setPackage(packageName)
            }
            val apps = pm.queryIntentActivities(it, 0)
            if (!apps.isNullOrEmpty()) {
                // Only the first launcher activity found for the package is started.
                val resInfo = apps.iterator().next()
                if (null != resInfo) {
                    val activityName = resInfo.activityInfo.name
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        // NEW_TASK allows a non-Activity context. RESET_TASK_IF_NEEDED brings an
                        // existing task forward as a launcher tap would.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        )
                        val cn = ComponentName(packageName, activityName)
                        component = cn //设置类名，再startActivity
                    }
                    LogUtils.logDebug("CommonUtils", "ready start acitivty className=$activityName")
                    context.startActivity(intent)
                    bSuccess = true
                } else {
                    LogUtils.logDebug("CommonUtils", "ready start packageName = $packageName")
                }
            } else {
                LogUtils.logDebug("CommonUtils", "ready start packageName = $packageName")
            }
        } catch (e: Exception) {
            // Any exception from the query or the launch leaves the result false.
            LogUtils.logDebug("CommonUtils", "openApp e=$e")
        }
        return bSuccess
    }
}
