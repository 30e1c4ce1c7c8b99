/*
 * Installs a process-wide handler for uncaught exceptions that logs the crash through LogUtils and
 * then writes a combined report to logcat. The report holds the customInfo key-value lines
 * followed by stack traces. A single eagerly created instance comes from getInstance. init must be
 * called with a Context to register it, after which throwables from threads without their own
 * handler arrive in uncaughtException.
 */
package com.drabelia.mkbase.logger

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import com.drabelia.mkbase.utils.AppContextProvider
import sdk.core.SdkFacade
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var defaultHandler //系统默认的UncaughtException处理类
            : Thread.UncaughtExceptionHandler? = null
    private var context //程序的Context对象
            : Context? = null
    /**
     * Read only by writeCrashLog, which prints each entry as a key=value line ahead of the stack
     * traces.
     */
    private val customInfo: MutableMap<String, Any> = HashMap() //附加到崩溃日志中的键值信息

    companion object {
        private val instance = CrashHandler()
        //获取CrashHandler实例 ,单例模式
        fun getInstance(): CrashHandler {
            return instance
        }
    }

    fun hasThrowable(e: Throwable?): Boolean {
        return e != null
    }

    /**
     * Must run before a crash for the handler to take effect. The current default is read before
     * this instance replaces it, so defaultHandler holds the earlier handler and not this one.
     */
    fun init(context: Context?) {
        this.context = context
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    //当UncaughtException发生时会转入该函数来处理
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Each of these two calls puts the full stack trace into logcat and also queues its own
        // asynchronous append through LogUtils.saveLog, so the daily log file receives two entries
        // for one crash.
        LogUtils.logWarn("P4buCrashHandler", "application crashed Throwable = " + e.stackTraceToString())
        LogUtils.logError("P4buCrashHandler", "application crashed Throwable = " + e.stackTraceToString())
        if (!hasThrowable(e)) {
            try {
                Thread.sleep(3000)
            } catch (ex: InterruptedException) {
            }
            val intent = Intent()
            intent.setClassName(AppContextProvider.getContext(), SdkFacade.getAppVersion()!!)
            val restartIntent = PendingIntent.getActivity(AppContextProvider.getContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK)
            val mgr = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mgr[AlarmManager.RTC, System.currentTimeMillis() + 1000] = restartIntent
            Process.killProcess(Process.myPid())
            System.exit(1)
        } else {
            RestartThread().start()
            //打印崩溃日志
            writeCrashLog(e)
        }
    }

    /**
     * Builds one string from the customInfo lines and the throwable's trace, then each cause's
     * trace in turn, and logs it under the same tag as uncaughtException.
     */
    private fun writeCrashLog(e: Throwable) {
        val sb = StringBuffer()
        val it: Iterator<Map.Entry<String, Any>> = customInfo.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val key = entry.key
            val value = entry.value
            var valueStr = ""
            // A value that is not a String is written with an empty text, so an Int entry count=5
            // appears as "count=".
            if (value is String) {
                valueStr = value
            }
            sb.append("$key=$valueStr\n")
        }
        val writer: Writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        // Walks the cause chain until a null cause. A throwable with one nested cause therefore
        // prints two traces, its own and then the cause's.
        var cause = e.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        // Closing flushes the PrintWriter into the StringWriter, so the text read next is
        // complete.
        printWriter.close()
        val result = writer.toString()
        sb.append(result)
        Log.e("P4buCrashHandler", sb.toString())
    }
}
