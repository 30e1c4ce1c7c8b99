/*
 * Defines a Room table with one row per app lock under a time-limit rule. The rule ID and the day,
 * week and month columns are indexed, so logs can be filtered by any of those keys.
 */
package com.obteza.child.appusage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 应用时间锁日志记录实体类
 * ====================================
 * 记录每次锁定应用的信息
 *  指定应用的时间记录
 */
@Entity(
    tableName = "app_usage_time_limit_log",
    indices = [
        Index(value = ["ruleId"]),
        Index(value = ["recordDate"]),
        Index(value = ["recordWeek"]),
        Index(value = ["recordMonth"])
    ]
)
class AppUsageTimeLimitLogEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0 // 主键ID

    @ColumnInfo(name = "recordDate")
    var recordDate: Int = 0 // 记录日期

    @ColumnInfo(name = "recordMonth")
    var recordMonth: Int = 0 // 记录月份

    @ColumnInfo(name = "recordWeek")
    var recordWeek: Int = 0 // 记录周

    @ColumnInfo(name = "ruleId")
    var ruleId: Long = 0 // 关联的规则ID

    @ColumnInfo(name = "packageName")
    var packageName: String = "" // 应用包名

    @ColumnInfo(name = "appName")
    var appName: String = "" // 应用名称

    /**
     * Defaults to the clock time when the object is built, not when the row is inserted, unless it
     * is set explicitly.
     */
    @ColumnInfo(name = "lockTime")
    var lockTime: Long = System.currentTimeMillis() // 锁定时间戳(毫秒)

    @ColumnInfo(name = "lockReason")
    var lockReason: String = "" // 锁定原因描述

    @ColumnInfo(name = "savedMinutes")
    var savedMinutes: Int = DEFAULT_SAVED_MINUTES // 保留分钟数

    companion object {
        /**
         * Starting savedMinutes value for every new entity.
         */
        const val DEFAULT_SAVED_MINUTES = 3 // 默认3分钟
    }

}
