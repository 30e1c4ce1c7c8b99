/*
 * Holds the app's single Room database with five entity tables, at version 1 and with no schema
 * export. The companion builds it lazily on first use through requireDatabase, using
 * double-checked locking. Each companion DAO shortcut goes through requireDatabase, so the first
 * DAO access from anywhere opens "app.db". The database property returns the same instance.
 */
package com.obteza.child.login.manager

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obteza.child.AppApplication
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.onesec.model.OnesecRuleEntity
import app.usage.db.AppGroupDao
import app.usage.db.AppUsageRuleDao
import app.usage.db.LockScreenThemeDao
import app.usage.db.LockTaskConfigDao
import app.usage.db.OnesecRuleDao

/**
 * Room 数据库
 */
@Database(
    entities = [
        AppGroupModel::class,
        LockTaskConfig::class,
        OnesecRuleEntity::class,
        AppUsageRuleEntity::class,
        LockScreenTheme::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDb : RoomDatabase() {
    abstract fun groupDao(): AppGroupDao
    abstract fun lockTaskDao(): LockTaskConfigDao
    abstract fun onesecRuleDao(): OnesecRuleDao
    abstract fun appUsageRuleDao(): AppUsageRuleDao
    abstract fun lockScreenThemeDao(): LockScreenThemeDao

    companion object {

        /**
         * The first null check skips the lock once the instance exists. The second check inside
         * the lock stops two racing threads from each building a database.
         */
        fun requireDatabase(): AppDb {
            if (instance == null) {
                synchronized(AppDb::class.java) {
                    if (instance == null) {
                        // The application context keeps the database independent of any activity.
                        // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                        // throwing.
                        instance = Room.databaseBuilder(
                            AppApplication.appContext,
                            AppDb::class.java,
                            "app.db"
                        )
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            // The instance is non-null here, because it was assigned under the lock if it was
            // missing.
            return instance!!
        }

        val database: AppDb
            get() = requireDatabase()

        fun groupDao(): AppGroupDao = requireDatabase().groupDao()

        fun lockTaskDao(): LockTaskConfigDao = requireDatabase().lockTaskDao()

        fun onesecRuleDao(): OnesecRuleDao = requireDatabase().onesecRuleDao()

        fun appUsageRuleDao(): AppUsageRuleDao = requireDatabase().appUsageRuleDao()

        fun lockScreenThemeDao(): LockScreenThemeDao = requireDatabase().lockScreenThemeDao()

        /**
         * Volatile makes the write from one thread visible to the unlocked null check in others.
         */
        @Volatile
        private var instance: AppDb? = null
    }
}
