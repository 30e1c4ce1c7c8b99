/*
 * Sends messages to logcat at five levels and appends each one as a JSON object to a per-day file
 * under the app's files directory. Verbose, debug and info reach logcat only when debugEnabled is
 * set, while warn and error always do. Every level method also passes its message to saveLog,
 * which writes the file asynchronously in one IO coroutine per message. init installs
 * CrashHandler, sets debugEnabled and prunes the log directory, so it should run before other
 * logging.
 */
package com.drabelia.mkbase.logger

import android.content.Context
import android.util.Log
import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkbase.utils.DateUtils
import com.drabelia.mkbase.utils.FileUtils
import sdk.core.SdkFacade
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object LogUtils {

    /**
     * False until init runs. It limits only the logcat output of verbose, debug and info, never
     * the file entries.
     */
    private var debugEnabled = false

    fun logVerbose(tag: String, msg: String) {
        if (debugEnabled) {
            Log.v(tag, msg)
        }
        saveLog("VERBOSE", tag, msg)
    }

    fun logDebug(tag: String, msg: String) {
        if (debugEnabled) {
            Log.d(tag, msg)
        }
        saveLog("DEBUG", tag, msg)
    }

    fun logInfo(tag: String, msg: String) {
        if (debugEnabled) {
            Log.i(tag, msg)
        }
        saveLog("INFO", tag, msg)
    }

    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
        saveLog("ERROR", tag, msg)
    }

    fun logThrowable(tag: String, throwable: Throwable) {
        // Only toString() is used, which gives the class name and message, so the stack trace is
        // not logged.
        val error = throwable.toString()
        Log.e(tag, error)
        saveLog("ERROR", tag, error)
    }

    fun logWarn(tag: String, msg: String) {
        Log.w(tag, msg)
        saveLog("WARN", tag, msg)
    }

    // 调用方使用的其它写法
    val instance: LogUtils @JvmName("instanceValue") get() = this
    fun getInstance(): LogUtils = this
    fun debug(tag: String, msg: String) = logDebug(tag, msg)
    fun info(tag: String, msg: String) = logInfo(tag, msg)
    fun warn(tag: String, msg: String) = logWarn(tag, msg)
    fun error(tag: String, msg: String) = logError(tag, msg)
    fun v(tag: String, msg: String) = logVerbose(tag, msg)
    fun d(tag: String, msg: String) = logDebug(tag, msg)
    fun i(tag: String, msg: String) = logInfo(tag, msg)
    fun w(tag: String, msg: String) = logWarn(tag, msg)
    fun e(tag: String, msg: String) = logError(tag, msg)

    fun init(context: Context) {
        // 初始化异常捕获逻辑
        CrashHandler.getInstance().init(context)
        // Logcat output for the lower levels depends on the login state at init time and does not
        // change afterwards.
        debugEnabled = SdkFacade.isLoggedIn()
        try {
            // 日志文件超过7个时清理日志目录
            val parent = getLogDirPath() ?: return
            val files = File(parent).listFiles()
            // FileUtils.deleteFileDir is applied to the whole Logger directory and not to single
            // old files. With eight or more entries, today's file is included in the deletion.
            if (files != null && files.size > 7) {
                FileUtils.deleteFileDir(parent)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Builds the path filesDir/Logger. If getContext returns null, the template produces the text
     * null/Logger and not a null result, so null comes only from a thrown exception.
     */
    private fun getLogDirPath(): String? {
        return try {
            "${AppContextProvider.getContext()?.filesDir}${File.separator}Logger"
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Creates the directory if it is absent and returns a File named yyyyMMdd.json for the current
     * day. The file itself first appears when FileWriter opens it in append mode.
     */
    private fun createTodayLogFile(): File? {
        if (getLogDirPath() == null) {
            return null
        }
        val logDir = File(getLogDirPath()!!)
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        val fileName = "%s.json".format(
            DateUtils.formatDate(
                System.currentTimeMillis(),
                "yyyyMMdd"
            )
        )
        return File(logDir, fileName)
    }

    fun saveLog(level: String, tag: String, msg: String) {
        // Each call launches a separate coroutine on a new MainScope, so the order of lines in the
        // file is not guaranteed to match the order of calls.
        MainScope().launch(Dispatchers.IO) {
            try {
                // A failure while building the JSON becomes empty text, which the check below
                // treats as nothing to write.
                val jsonText = try {
                    val data = JSONObject().apply {
                        put("date", DateUtils.formatDate(System.currentTimeMillis()))
                        put("level", level)
                        put("tag", tag)
                        put("message", msg)
                    }
                    data.toString()
                } catch (e: Throwable) {
                    ""
                }
                if (jsonText.isEmpty()) {
                    return@launch
                }
                val file = createTodayLogFile() ?: return@launch
                // Stops writing once today's file reaches 200 MiB, which is 209,715,200 bytes.
                // Later messages that day are dropped from the file but still reach logcat.
                if (file.length() >= 200 * 1024 * 1024L) {
                    return@launch
                }
                var fileWriter: FileWriter? = null
                try {
                    fileWriter = FileWriter(file, true)
                    fileWriter.append(jsonText)
                    // Each object is followed by a comma and a line separator. The file is
                    // therefore a comma-separated series of objects with no enclosing brackets.
                    fileWriter.append(",")
                    fileWriter.write(System.lineSeparator())
                    fileWriter.flush()
                    fileWriter.close()
                } catch (e: Throwable) {
                    try {
                        fileWriter?.flush()
                    } catch (flushError: Throwable) {
                    }
                    fileWriter?.close()
                }
            } catch (e: Throwable) {
            }
        }
    }
}
