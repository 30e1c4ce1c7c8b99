/*
 * Room database for five log tables, kept as one lazily built process-wide instance, with
 * companion shortcuts that reach each DAO through getDatabase. The first call to any shortcut
 * builds "log.db" with main-thread queries allowed. deleteExpiredData runs on an IO coroutine and
 * deletes rows older than 93 days through each of the five DAOs, one at a time. It then passes
 * log-file pruning to a separate single-thread executor and enlarges CursorWindow's size by
 * reflection.
 */
package com.obteza.child.login.manager

import android.database.CursorWindow
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.usage.db.AppUseHistoryDao
import app.usage.db.DeviceUseTableDao
import app.usage.db.InterventionLogDao
import app.usage.db.MediaSessionEventDao
import app.usage.db.TimeLimitLogDao
import com.obteza.child.AppApplication
import com.obteza.child.appdata.model.MediaSessionEvent
import com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity
import com.obteza.child.log.FdLogType
import com.obteza.child.log.uselog.DeviceUseTable
import com.obteza.child.onesec.model.OnesecInterventionLogEntity
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.DateUtils
import com.drabelia.mkbase.utils.FileUtils
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import notice.AppEntry

/**
 * Room compares this entity list and version with the schema stored on disk, so changing an
 * entity's table while keeping version 1 makes opening an existing log.db fail.
 */
@Database(
    entities = [
        MediaSessionEvent::class,
        AppEntry::class,
        OnesecInterventionLogEntity::class,
        DeviceUseTable::class,
        AppUsageTimeLimitLogEntity::class
    ],
    exportSchema = false,
    version = 1,
)
abstract class LogDb : RoomDatabase() {
    companion object {
        /**
         * Volatile lets the unlocked null check in getDatabase see an instance that another thread
         * has fully published.
         */
        @Volatile
        private var INSTANCE: LogDb? = null

        fun appUsageTimeLimitDao() = getDatabase().appUsageTimeLimitDao()
        fun appUseHistoryDao() = getDatabase().appUseHistoryDao()
        /**
         * Double-checked locking: the outer check skips the lock once the database exists, and the
         * inner check stops two threads that both saw null from each building a database.
         */
        fun getDatabase(): LogDb {
            if (INSTANCE == null) {
                synchronized(LogDb::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            AppApplication.getAppContext(), LogDb::class.java, "log.db"
                        )
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            // The non-null assertion holds because INSTANCE is set above and nothing here resets
            // it to null.
            return INSTANCE!!
        }

        /**
         * Alias that returns the same singleton as getDatabase.
         */
        fun getInstance(): LogDb = getDatabase()

        fun deviceUseDao() = getDatabase().deviceUseDao()
        fun mediaSessionEventDao() = getDatabase().mediaSessionEventDao()

        fun onesecInterventionLogDao() = getDatabase().onesecInterventionLogDao()

        fun deleteExpiredData() {
            // Fire-and-forget: the caller returns at once, and all of the work below runs later on
            // an IO thread.
            MainScope().launch(Dispatchers.IO) {
                try {
                    val days = 93L
                    // Long arithmetic throughout: 93 × 86,400,000 ms = 8,035,200,000 ms. Rows
                    // whose time is before now minus that value are removed.
                    val timestamp = System.currentTimeMillis() - (days * 24 * 60 * 60 * 1000L)
                    LogUtils.logInfo(
                        "LogDb",
                        "deleteExpiredData: 开始删除${days}天之前的日志数据, timestamp = $timestamp , " +
                                "${DateUtils.formatDate(timestamp)}"
                    )

                    // 在同一协程中删除所有过期数据
                    try {
                        // Each table's delete has its own try, so a failure in one table is logged
                        // and the remaining tables are still cleaned.
                        appUsageTimeLimitDao().deleteByLockTime(timestamp)
                        LogUtils.logInfo(
                            "LogDb",
                            "deleteExpiredData: 已删除 AppUsageTimeLimitLogEntity ${days}天前的数据 (lockTime < $timestamp)"
                        )
                    } catch (e: Exception) {
                        LogUtils.logError(
                            "LogDb",
                            "deleteExpiredData: 删除 AppUsageTimeLimitLogEntity 失败: ${e.message}"
                        )
                    }

                    try {
                        deviceUseDao().deleteBefore(timestamp)
                        LogUtils.logInfo(
                            "LogDb",
                            "deleteExpiredData: 已删除 DeviceUseTable ${days}天前的数据 (TimeStamp < $timestamp)"
                        )
                    } catch (e: Exception) {
                        LogUtils.logError(
                            "LogDb",
                            "deleteExpiredData: 删除 DeviceUseTable 失败: ${e.message}"
                        )
                    }
                    try {
                        appUseHistoryDao().deleteBefore(timestamp)
                        LogUtils.logInfo(
                            "LogDb",
                            "deleteExpiredData: 已删除 AppUseHistoryTable ${days}天前的数据 (StartTimeStamp < $timestamp)"
                        )
                    } catch (e: Exception) {
                        LogUtils.logError(
                            "LogDb",
                            "deleteExpiredData: 删除 AppUseHistoryTable 失败: ${e.message}"
                        )
                    }
                    try {
                        onesecInterventionLogDao().deleteLogsBefore(timestamp)
                        LogUtils.logInfo(
                            "LogDb",
                            "deleteExpiredData: 已删除 OnesecInterventionLogEntity ${days}天前的数据 (interventionTime < $timestamp)"
                        )
                    } catch (e: Exception) {
                        LogUtils.logError(
                            "LogDb",
                            "deleteExpiredData: 删除 OnesecInterventionLogEntity 失败: ${e.message}"
                        )
                    }
                    try {
                        mediaSessionEventDao().deleteBefore(timestamp)
                        LogUtils.logInfo(
                            "LogDb",
                            "deleteExpiredData: 已删除 MediaSessionEvent ${days}天前的数据 (timeStamp < $timestamp)"
                        )
                    } catch (e: Exception) {
                        LogUtils.logError(
                            "LogDb",
                            "deleteExpiredData: 删除 MediaSessionEvent 失败: ${e.message}"
                        )
                    }

                    LogUtils.logInfo("LogDb", "deleteExpiredData: 日志数据库清理完成")
                } catch (e: Throwable) {
                    // The outer catch takes any Throwable, including Errors that the per-table
                    // Exception catches let through.
                    LogUtils.logError("LogDb", "deleteExpiredData: 删除93天前的日志数据失败 Throwable = $e")
                }
                // This runs after the database cleanup whether it succeeded or not, and each call
                // creates a new executor.
                Executors.newSingleThreadExecutor().execute{ deleteOldLogFiles() }

                try {
                    // The field is static, so set(null, …) changes the window size for cursors
                    // opened afterwards anywhere in the process, with 5 × 1024 × 1024 = 5,242,880
                    // bytes.
                    val field = CursorWindow::class.java.getDeclaredField(
                        "sCursorWindowSize"
                    )
                    field.isAccessible = true
                    //将 CursorWindow 的大小改成5M
                    field.set(null, 5 * 1024 * 1024)
                } catch (throwable: Throwable) {
                    //异常时保留系统默认值
                    LogUtils.logInfo("LogDb", "sCursorWindowSize Throwable = $throwable")
                }
            }
        }
        /**
         * Counts the entries in the DeviceLog directory. Only when there are more than 31 (for
         * example 32) does it delete both the DeviceLog and UseLog directories whole, not just the
         * oldest files. A null listing, such as a missing directory, leaves both untouched.
         */
        private fun deleteOldLogFiles(){
            try {
                val file = File(FdLogType.DeviceLog.diskPath())
                val files = file.listFiles()
                if(files != null && files.size > 31){
                    FileUtils.deleteFileDir(FdLogType.DeviceLog.diskPath())
                    FileUtils.deleteFileDir(FdLogType.UseLog.diskPath())
                    LogUtils.logInfo("LogDb","deleteExpiredData: 已清理超过31天的日志文件")
                }
            } catch (t:Throwable) {
                // File-deletion failures are logged at debug level only and are not rethrown.
                LogUtils.logDebug("LogDb", "deleteExpiredData: deleteFileDir Throwable= $t")
            }
        }
    }

    /**
     * Room generates the implementations of these abstract DAO getters, and the companion
     * shortcuts call them on the singleton.
     */
    abstract fun deviceUseDao(): DeviceUseTableDao
    abstract fun appUsageTimeLimitDao(): TimeLimitLogDao
    abstract fun appUseHistoryDao(): AppUseHistoryDao
    abstract fun onesecInterventionLogDao(): InterventionLogDao
    abstract fun mediaSessionEventDao(): MediaSessionEventDao
}
