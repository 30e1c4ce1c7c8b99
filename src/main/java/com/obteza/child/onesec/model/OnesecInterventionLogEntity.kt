/*
 * A Room entity that stores one row per intervention outcome for an app-open event, tied to a rule
 * by ruleId. It is indexed on ruleId and on the day, week and month columns for period lookups.
 * Those period columns and savedMinutes default to 0 and are not filled in here, so callers must
 * set them. The companion maps a result code to saved minutes and to a label.
 */
package com.obteza.child.onesec.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Onesec干预日志实体类
 * 记录用户在每次App打开事件中的干预结果
 */
@Entity(
    tableName = "onesec_intervention_log",
    indices = [
        Index(value = ["ruleId"]),
        Index(value = ["recordDate"]),
        Index(value = ["recordWeek"]),
        Index(value = ["recordMonth"])
    ]
)
class OnesecInterventionLogEntity {
    /**
     * An id of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
    
    /**
     * Only an index is declared here, not a foreign key, so Room enforces no link to a rule row.
     */
    @ColumnInfo(name = "ruleId")
    var ruleId: Long = 0
    
    // 应用包名
    @ColumnInfo(name = "packageName")
    var packageName: String = ""
    
    // 应用名称
    @ColumnInfo(name = "appName")
    var appName: String = ""
    
    // 干预时间
    @ColumnInfo(name = "interventionTime")
    var interventionTime: Long = System.currentTimeMillis()
    
    // 等待时长
    @ColumnInfo(name = "waitDuration")
    var waitDuration: Int = 0
    
    // 延时量（分钟）
    @ColumnInfo(name = "delayMinutes")
    var delayMinutes: Int = 0
    
    // 节省的时间（分钟）
    @ColumnInfo(name = "savedMinutes")
    var savedMinutes: Int = 0
    
    // 是否延时打开
    @ColumnInfo(name = "isDelayed")
    var isDelayed: Boolean = false
    
    // 干预结果：0-已阻止, 1-延时打开, 2-直接打开
    @ColumnInfo(name = "result")
    var result: Int = RESULT_BLOCKED
    
    // 记录日期（用于按日查询）
    @ColumnInfo(name = "recordDate")
    var recordDate: Int = 0
    
    // 记录周（用于按周查询）
    @ColumnInfo(name = "recordWeek")
    var recordWeek: Int = 0
    
    // 记录月份（用于按月查询）
    @ColumnInfo(name = "recordMonth")
    var recordMonth: Int = 0

    companion object {
        // 干预结果常量
        const val RESULT_BLOCKED = 0       // 已阻止（关闭应用）- 减少一次打开
        const val RESULT_DELAYED = 1       // 延时打开 - 减少一半
        const val RESULT_CONTINUED = 2     // 直接打开
        
        /**
         * 计算节省的时间
         * @param restrictionInterval 限制间隔（分钟）
         * @param result 干预结果
         * @return 节省的时间（分钟）
         */
        fun calculateSavedMinutes(restrictionInterval: Int, result: Int): Int {
            // With an interval of 15: blocked gives 15, delayed gives 7 because integer division
            // drops the remainder, and continued gives 0. Any unknown code also gives 0.
            return when (result) {
                RESULT_BLOCKED -> restrictionInterval    // 关闭应用，节省一次完整打开时间
                RESULT_DELAYED -> restrictionInterval / 2 // 延时打开，节省一半时间
                RESULT_CONTINUED -> 0                    // 继续使用，没有节省时间
                else -> 0
            }
        }
        
        /**
         * 获取干预结果描述
         */
        fun getResultText(result: Int): String {
            // Codes outside the three constants read as "未知".
            return when (result) {
                RESULT_BLOCKED -> "已阻止"
                RESULT_DELAYED -> "延时打开"
                RESULT_CONTINUED -> "直接打开"
                else -> "未知"
            }
        }
    }
    
    /**
     * 干预是否成功（已阻止）
     */
    fun isInterventionSuccessful(): Boolean {
        // A delayed open counts as unsuccessful even though it still saves half the interval.
        return result == RESULT_BLOCKED
    }
}
