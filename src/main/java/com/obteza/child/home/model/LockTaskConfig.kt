/*
 * Stores one lock-screen task's settings as a Room entity in table locktaskconfig, with uuid kept
 * unique by an index, and turns those settings into concrete start and end times and short Chinese
 * labels. calculateActualStartTime and calculateActualEndTime branch on startTimeType and
 * endTimeType. The weekly cycle modes re-parse the JSON columns into the cached TaskTimeItem lists
 * through handleData, then scan forward day by day for the first usable time. Package lists are
 * stored as comma-joined strings. The display helpers read the same fields, and some of them call
 * the cycle calculator or the JSON parsers. A return of 0 means no valid time throughout.
 */
package com.obteza.child.home.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.drabelia.mkbase.utils.DateUtils
import com.drabelia.mkbase.utils.GsonUtil
import java.util.Date
import java.util.UUID

/**
 * 锁屏任务配置数据类
 */
@Entity(tableName = "locktaskconfig", indices = [Index(value = ["uuid"], unique = true)])
class LockTaskConfig {
    /**
     * 主键ID
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    /**
     * 任务UUID，全局唯一标识
     */
    @ColumnInfo(name = "uuid")
    var uuid: String = UUID.randomUUID().toString()

    /**
     * 任务名称
     */
    @ColumnInfo(name = "taskName")
    var taskName: String = ""

    /**
     * 任务状态：pending/active/paused/completed/template
     */
    @ColumnInfo(name = "taskState")
    var taskState: String = ""

    /**
     * 开始时间类型：0-立即执行 1-延迟执行，2-时间点定时执行 3-周期时间点定时执行
     */
    @ColumnInfo(name = "startTimeType")
    var startTimeType: Int = START_TIME_TYPE_IMMEDIATE

    /**
     * 任务开始定时时长（分钟）- 用于延迟执行
     */
    @ColumnInfo(name = "startTiming")
    var startTiming: Int = 5

    /**
     *
     * 用于周期时间点定时执行 [startTimeType] 类型为3时，设置的json。
     */
    @ColumnInfo(name = "startTimePerDay",defaultValue = "")
    var startTimePerDay: String = ""


    /**
     * 结束时间类型：0-时长定时结束 1-时间点定时结束 2-周期时间点定时结束 3-番茄钟
     */
    @ColumnInfo(name = "endTimeType")
    var endTimeType: Int = END_TIME_TYPE_COUNTDOWN


    /**
     * 任务结束定时时长（分钟）- 用于计时结束
     */
    @ColumnInfo(name = "endTiming")
    var endTiming: Int = 25

    /**
     * Study minutes per tomato cycle. calculateActualEndTime returns 0 when this is zero or
     * negative, and the info text shows no estimate in that case.
     */
    @ColumnInfo(name = "tomatoStudyDuration")
    /**
     *  番茄钟 学习时长，默认25分钟
     *
     */
    var tomatoStudyDuration: Int = 25

    /**
     *  番茄钟 休息时长，默认5分钟
     */
    @ColumnInfo(name = "tomatoRestDuration")
    var tomatoRestDuration: Int = 5

    /**
     * 番茄钟 周期次数，默认4次
     */
    @ColumnInfo(name = "tomatoCycleCount")
    var tomatoCycleCount: Int = 4


    /**
     * 任务延迟时间
     */
    @ColumnInfo(name = "taskDelayTime",defaultValue = "0")
    var taskDelayTime: Int = 0

    /**
     *
     * 用于周期时间点定时结束 [endTimeType] 类型为2时，设置的json。
     */
    @ColumnInfo(name = "endTimePerDay",defaultValue = "")
    var endTimePerDay: String = ""

    /**
     * 锁定类型：0-白名单模式 1-黑名单模式
     */
    @ColumnInfo(name = "lockType")
    var lockType: Int = LOCK_TYPE_WHITELIST

    /**
     * 锁定强度：0-宽松 1-普通 2-严格
     */
    @ColumnInfo(name = "lockIntensity")
    var lockIntensity: Int = LOCK_INTENSITY_LOOSE

    /**
     * 白名单包名，逗号分隔
     */
    @ColumnInfo(name = "whitelistPackages")
    var whitelistPackages: String = ""

    /**
     * 黑名单包名，逗号分隔
     */
    @ColumnInfo(name = "blacklistPackages")
    var blacklistPackages: String = ""


    /**
     * 任务开始时间
     */
    @ColumnInfo(name = "startTime")
    var startTime: Long = 0


    /**
     * 任务结束时间
     */
    @ColumnInfo(name = "endTime")
    var endTime: Long = 0L
    /**
     * 任务完成时间
     */
    @ColumnInfo(name = "completeTime")
    var completeTime: Long = 0L



    /**
     * 是否默认任务
     */
    @ColumnInfo(name = "isDefault")
    var isDefault: Boolean = false


    /**
     * 排序顺序
     */
    @ColumnInfo(name = "sortOrder",defaultValue = "0")
    var sortOrder: Int = 0

    /**
     * 当前阶段结束时间点
     */
    @ColumnInfo(name = "currentPhaseEndTime")
    var currentPhaseEndTime: Long = 0L

    /**
     * 当前番茄钟周期
     */
    @ColumnInfo(name = "tomatoCurrentCycle")
    var tomatoCurrentCycle: Int = 0

    /**
     * 创建时间
     */
    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()

    @Ignore
    @Transient
    var startTimePerDayItems:List<TaskTimeItem> = arrayListOf()
    /**
     * Parsed cache of endTimePerDay. It follows the same rules as startTimePerDayItems, and
     * setEndTimePerDayList and handleData keep it in step with the column.
     */
    @Ignore
    @Transient
    var endTimePerDayItems:List<TaskTimeItem> = arrayListOf()

    /**
     * 初始化 [endTimePerDay] 与 [startTimePerDay] 两个数组
     */
    fun handleData(){
        // Both lists are rebuilt from the current JSON strings. A string that is empty or fails to
        // parse leaves an empty list here instead of throwing.
        startTimePerDayItems = getStartTimePerDayList()
        endTimePerDayItems = getEndTimePerDayList()
    }

   /* 计算下次周期时间点任务应结束时间：根据周期内时间点设置，返回距离当前最近的允许结束时间点*/
   fun calculateNextCycleEndTime(): Long {
        // Any exception during the scan, including one raised by the time entries, is printed and
        // turned into 0, the same value as "nothing found".
        try {
            handleData()
            // With no weekly configuration there is no cycle end time, so 0 is returned before
            // DateUtils is consulted.
            if (endTimePerDayItems.isEmpty()) return 0
            // The wrap formula below expects a value from 1 to 7. For example, day 6 with offset 3
            // gives (6+3-1)%7+1 = 2, and day 7 with offset 0 stays 7.
            val currentWeekDay: Int =
                DateUtils.weekDay() // 1=周一,2=周二,...,7=周日
            // 遍历查找下一个允许结束的时间点（从当前周几开始计算）
            for (offset in 0..7) {
                // 计算目标周几（循环计算，0=当天，1=第二天...）
                val targetWeekDay = (currentWeekDay + offset - 1) % 7 + 1
                // 查找目标周几的任务配置
                val taskTimeItem =
                    endTimePerDayItems!!.firstOrNull { it.isToday(targetWeekDay) }
                // Days that have no entry, or an entry with an empty times list, are skipped. Only
                // the first entry whose isToday matches is used, so a duplicate entry for the same
                // weekday is never reached.
                if (taskTimeItem == null || taskTimeItem.times.isEmpty()) continue
                var availableTime: TaskTimeItemTo? =
                    null
                for (taskTime in taskTimeItem.times) {
                    // Each time entry is handed the day offset before its isInActivityDuration
                    // flag and timeMillis are read. The first entry that passes wins, so the order
                    // of times within a day decides the result.
                    taskTime.handleData(offset)
                    // 只选择处于活动时段内的时间点
                    if (taskTime.isInActivityDuration) {
                        availableTime = taskTime
                        break // 只取第一个符合条件的时间点
                    }
                }
                // Because offsets run upward, the first hit is the nearest qualifying day. A later
                // day is never chosen while an earlier one has a usable time.
                if (availableTime != null) {
                    // 找到第一个允许结束的时间点，直接返回，不继续遍历
                    return availableTime.timeMillis
                }
            }
            // Offsets 0 to 6 check each weekday once, and offset 7 tries the current weekday again
            // a week later.
            return 0 // 没有找到合适的结束时间点
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Works like calculateNextCycleEndTime, but over startTimePerDayItems.
     * calculateActualStartTime uses it for cycle start mode, and it returns 0 when nothing
     * qualifies or an exception occurs.
     */
    fun calculateNextCycleStartTime(): Long {
        try {
            handleData()
            // An empty or unparsable startTimePerDay yields an empty list, so the result is 0.
            if (startTimePerDayItems.isEmpty()) return 0
            val currentWeekDay: Int =
                DateUtils.weekDay() // 1=周一,2=周二,...,7=周日
            // 遍历查找下一个允许开始的时间点（从当前周几开始计算）
            for (offset in 0..7) {
                // 计算目标周几（循环计算，0=当天，1=第二天...）
                val targetWeekDay = (currentWeekDay + offset - 1) % 7 + 1
                // 查找目标周几的任务配置
                val taskTimeItem =
                    startTimePerDayItems!!.firstOrNull { it.isToday(targetWeekDay) }
                if (taskTimeItem == null || taskTimeItem.times.isEmpty()) continue
                // Reset for each day so that a match from an earlier offset cannot carry over.
                var availableTime: TaskTimeItemTo? = null
                for (taskTime in taskTimeItem.times) {
                    taskTime.handleData(offset)
                    // 只选择处于活动时段内的时间点
                    if (taskTime.isInActivityDuration) {
                        availableTime = taskTime
                        break // 只取第一个符合条件的时间点
                    }
                }
                if (availableTime != null) {
                    // 找到第一个允许开始的时间点，直接返回，不继续遍历
                    return availableTime.timeMillis
                }
            }
            // Reached when all eight offsets produce no qualifying time.
            return 0 // 没有找到合适的开始时间点
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }


    /**
     * 计算实际开始时间
     */
    fun calculateActualStartTime(): Long {
        // The clock is read once, so every branch measures from the same instant.
        val currentTime = System.currentTimeMillis()
        return when (startTimeType) {
            START_TIME_TYPE_IMMEDIATE -> currentTime
            // The Long literal keeps the minutes-to-milliseconds product from overflowing Int. The
            // default of 5 minutes gives now + 300,000 ms, and a value of zero or less starts
            // immediately.
            START_TIME_TYPE_DELAY ->if (startTiming > 0) currentTime + (startTiming * 60000L) else currentTime
            // A scheduled start at or before now is rejected with 0 instead of being run late.
            START_TIME_TYPE_SCHEDULE -> if (startTime > currentTime) startTime else 0
            START_TIME_TYPE_CYCLE -> calculateNextCycleStartTime()
            else -> 0
        }
    }


    /**
     * 计算实际结束时间
     */
    fun calculateActualEndTime(currentTime: Long = 0): Long {
        // A caller can pass a reference instant. Zero or a negative value means the current time
        // is used instead.
        var currentTime = currentTime
        if (currentTime <= 0) currentTime = System.currentTimeMillis()
        when (endTimeType) {
            // With the default of 25 minutes this gives currentTime + 1,500,000 ms. Zero or
            // negative minutes give 0.
            END_TIME_TYPE_COUNTDOWN -> return if (endTiming > 0) currentTime + (endTiming * 60000L) else 0
            END_TIME_TYPE_TIMEPOINT -> return if (endTime > currentTime) endTime else 0
            // Cycle mode takes its answer from the weekly scan and does not use the currentTime
            // passed in.
            END_TIME_TYPE_CYCLE -> return calculateNextCycleEndTime()
            END_TIME_TYPE_TOMATO ->{
                //按番茄钟两个数值计算结束时间。
                if (tomatoStudyDuration<=0)return 0
                if (tomatoCycleCount<=0)return 0
                // The total is (study + rest) × cycles in minutes. With the defaults, (25+5)×4 =
                // 120 minutes, or 7,200,000 ms, added to currentTime. tomatoRestDuration is not
                // range-checked here.
                return currentTime + (tomatoStudyDuration + tomatoRestDuration) * tomatoCycleCount * 60000L
            }
            else -> return 0
        }
    }

    /**
     * Parses endTimePerDay fresh on each call. An empty string skips Gson, and a parse exception
     * is printed and gives an empty list.
     */
    fun getEndTimePerDayList(): List<TaskTimeItem> {
        if (endTimePerDay.isEmpty()) return emptyList()
        try {
            return GsonUtil.jsonToList(
                endTimePerDay,
                TaskTimeItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     *
     * 用于周期时间点定时执行 [startTimeType] 类型为3时，设置的json。
     */
    fun getStartTimePerDayList(): List<TaskTimeItem> {
        // Mirrors getEndTimePerDayList for the start JSON. Callers such as handleData and the
        // display text depend on getting an empty list rather than an exception.
        if (startTimePerDay.isEmpty()) return emptyList<TaskTimeItem>()
        try {
            return GsonUtil.jsonToList(
                startTimePerDay,
                TaskTimeItem::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList<TaskTimeItem>()
        }
    }

    /**
     * 设置 每日周期时间点列表
     */
    fun setEndTimePerDayList(items: List<TaskTimeItem>) {
        // Writes the JSON column and the cache together, so a later save and a later scan both see
        // the same items.
        this.endTimePerDay = GsonUtil.toJson(items)
        endTimePerDayItems = items
    }

    /**
     * 设置 每日周期时间点列表
     */
    fun setStartTimePerDayList(items: List<TaskTimeItem>) {
        // Same pairing as setEndTimePerDayList, for the start column and its cache.
        this.startTimePerDay = GsonUtil.toJson(items)
        startTimePerDayItems = items
    }


    /**
     * 获取白名单列表
     */
    fun getWhitelistPackageList(): List<String> {
        // Blank pieces are dropped, so "a,,b" reads back as [a, b] and a trailing comma adds
        // nothing.
        return if (whitelistPackages.isEmpty()) emptyList()
        else whitelistPackages.split(",").filter { it.isNotEmpty() }
    }

    /**
     * 设置白名单列表
     */
    fun setWhitelistPackageList(packages: List<String>) {
        // An empty list is stored as "", which getWhitelistPackageList reads back as an empty
        // list.
        whitelistPackages = packages.joinToString(",")
    }

    /**
     * 获取黑名单列表
     */
    fun getBlacklistPackageList(): List<String> {
        // Same parsing rules as the whitelist. Blank pieces between commas are filtered out.
        return if (blacklistPackages.isEmpty()) emptyList()
        else blacklistPackages.split(",").filter { it.isNotEmpty() }
    }

    /**
     * 设置黑名单列表
     */
    fun setBlacklistPackageList(packages: List<String>) {
        blacklistPackages = packages.joinToString(",")
    }

    /**
     * 获取锁定类型显示文本
     */
    fun getLockTypeDisplayText(): String {
        // The count comes from the parsed package list. An unknown lockType falls back to the bare
        // whitelist label with no count.
        return when (lockType) {
            LOCK_TYPE_WHITELIST -> {
                val size = getWhitelistPackageList().size
                if (size > 0)
                    "白名单 - ${size}个应用"
                else
                    "白名单"
            }

            // Same count logic, using the blacklist.
            LOCK_TYPE_BLACKLIST -> {
                val size = getBlacklistPackageList().size
                if (size > 0)
                    "黑名单 - ${size}个应用"
                else
                    "黑名单"
            }

            else -> "白名单"
        }
    }

    /**
     * 获取锁定强度显示文本
     */
    fun getLockIntensityDisplayText(): String {
        // Any unrecognised intensity value is shown with the normal label.
        return when (lockIntensity) {
            LOCK_INTENSITY_LOOSE -> "宽松"
            LOCK_INTENSITY_NORMAL -> "普通"
            LOCK_INTENSITY_STRICT -> "严格"
            else -> "普通"
        }
    }

    /**
     * 获取开始时间显示文本
     */
    fun getStartTimeDisplayText(): String {
        return when (startTimeType) {
            START_TIME_TYPE_IMMEDIATE -> "立即执行"
            START_TIME_TYPE_DELAY -> {
                // Once startTime is set, the remaining minutes are shown rounded up. For example,
                // 61,000 ms left gives (61000+59999)/60000 = 2, and 1,000 ms gives 1. Before
                // startTime is set, the configured startTiming is shown.
                val delayMinutes = if (startTime > 0) {
                    val remainingTime = startTime - System.currentTimeMillis()
                    if (remainingTime > 0) {
                        // 向上取整，避免剩余不足一分钟时显示为0分钟
                        ((remainingTime + 59999) / 60000).toInt()
                    } else {
                        0
                    }
                } else {
                    // 任务未开始时，显示设置的延迟时间
                    if (startTiming > 0) startTiming else 0
                }
                // A zero result, from a past start or no configured delay, shows only the mode
                // label.
                if (delayMinutes > 0) "延迟 - ${delayMinutes}分钟后" else "延迟"
            }

            // Formats as month, day, hour and minute with Locale.CHINA. An unset startTime shows
            // only the mode label.
            START_TIME_TYPE_SCHEDULE -> {
                if (startTime > 0) {
                    "时间点 - ${
                        java.text.SimpleDateFormat(
                            "MM月dd日 HH:mm",
                            java.util.Locale.CHINA
                        ).format(Date(startTime))
                    }"
                } else {
                    "时间点"
                }
            }

            // The "未设置" text from the per-day formatter marks "nothing configured" and is replaced
            // with the generic cycle label. The return statement exits the whole function with the
            // same value.
            START_TIME_TYPE_CYCLE ->{
                val displayText = getStartTimePerDayDisplayText()
                return if (displayText != "未设置") displayText else "周期时间点"
            }
            else -> "未设置"
        }
    }

    /**
     * 获取结束时间显示文本
     */
    fun getEndTimeDisplayText(): String {
        return when (endTimeType) {
            // A positive endTiming adds the minute count. Zero or negative shows only the mode
            // label.
            END_TIME_TYPE_COUNTDOWN -> if (endTiming > 0) "计时 - ${endTiming}分钟" else "计时"
            END_TIME_TYPE_TIMEPOINT -> {
                if (endTime > 0) {
                    "时间点 - ${
                        java.text.SimpleDateFormat(
                            "MM月dd日 HH:mm",
                            java.util.Locale.CHINA
                        ).format(Date(endTime))
                    }"
                } else {
                    "时间点"
                }
            }

            // Uses the same "未设置" sentinel check as the start-time cycle branch.
            END_TIME_TYPE_CYCLE -> {
                // 周期时间点结束，显示具体的时间安排
                val displayText = getEndTimePerDayDisplayText()
                return if (displayText != "未设置") displayText else "周期时间点"
            }
            // Shown as study/rest/cycle count, taken directly from the three tomato fields.
            END_TIME_TYPE_TOMATO ->{
                return "番茄 - ${tomatoStudyDuration}/${tomatoRestDuration}/${tomatoCycleCount}次"
            }
            else -> "未设置"
        }
    }

    /**
     * 获取任务结束时间信息文本用于显示
     */
    fun getEndTimeInfoText(): String? {
        // A new formatter is built for each call, with full date and minute precision.
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)

        // Completed tasks use completeTime. Paused and active tasks use the stored endTime.
        // Pending tasks estimate from startTime. Template and unknown states give null.
        return when (taskState) {
            TASK_STATE_COMPLETED -> {
                // 已完成的任务显示结束时间（completeTime）
                if (completeTime > 0) "结束时间：${dateFormat.format(Date(completeTime))}" else null
            }
            // Paused and active take the same path. Both rely on endTime having been stored when
            // the task started.
            TASK_STATE_PAUSED,TASK_STATE_ACTIVE -> {
                // 已激活的任务显示实际结束时间（endTime）
                when (endTimeType) {
                    END_TIME_TYPE_TIMEPOINT -> {
                        if (endTime > 0) "结束时间：${
                            dateFormat.format(
                                Date(
                                    endTime
                                )
                            )
                        }" else null
                    }

                    END_TIME_TYPE_COUNTDOWN -> {
                        // 计时模式显示结束时间
                        if (endTime > 0) "结束时间：${
                            dateFormat.format(
                                Date(
                                    endTime
                                )
                            )
                        }" else null
                    }

                    END_TIME_TYPE_CYCLE -> {
                        // 周期模式显示下次结束时间
                        if (endTime > 0) "结束时间：${
                            dateFormat.format(
                                Date(
                                    endTime
                                )
                            )
                        }" else {
                            // When no endTime is stored, the next weekly end is worked out on the
                            // spot instead.
                            val nextEndTime = calculateNextCycleEndTime()
                            if (nextEndTime > 0) "结束时间：${
                                dateFormat.format(
                                    Date(
                                        nextEndTime
                                    )
                                )
                            }" else null
                        }
                    }

                    END_TIME_TYPE_TOMATO -> {
                        // 番茄钟显示预计结束时间
                        if (startTime > 0 && tomatoStudyDuration > 0) {
                            // Uses the same formula as the tomato branch of
                            // calculateActualEndTime, but anchored at startTime instead of now.
                            // tomatoCycleCount is not checked here, so 0 cycles gives startTime
                            // itself.
                            val estimatedEndTime = startTime + (tomatoStudyDuration + tomatoRestDuration) * tomatoCycleCount * 60000L
                            "预计结束：${dateFormat.format(Date(estimatedEndTime))}"
                        } else null
                    }

                    else -> null
                }
            }

            // For pending tasks the stored endTime is used only in time-point mode. The other
            // modes are estimated from startTime or from the weekly scan.
            TASK_STATE_PENDING -> {
                // 待执行的任务显示计划结束时间
                when (endTimeType) {
                    END_TIME_TYPE_TIMEPOINT -> {
                        if (endTime > 0) "结束时间：${
                            dateFormat.format(
                                Date(
                                    endTime
                                )
                            )
                        }" else null
                    }

                    END_TIME_TYPE_COUNTDOWN -> {
                        // 预计结束时间
                        if (startTime > 0 && endTiming > 0) {
                            // For example, a startTime plus the default 25 minutes adds 1,500,000
                            // ms.
                            val estimatedEndTime = startTime + (endTiming * 60000L)
                            "结束时间：${dateFormat.format(Date(estimatedEndTime))}"
                        } else null
                    }

                    // Unlike the active branch, this never looks at endTime and always runs the
                    // weekly scan.
                    END_TIME_TYPE_CYCLE -> {
                        // 周期模式显示下次计算的结束时间
                        val nextEndTime = calculateNextCycleEndTime()
                        if (nextEndTime > 0) "结束时间：${
                            dateFormat.format(
                                Date(
                                    nextEndTime
                                )
                            )
                        }" else null
                    }

                    // Same estimate and guard as the active tomato branch.
                    END_TIME_TYPE_TOMATO -> {
                        // 番茄钟显示预计结束时间
                        if (startTime > 0 && tomatoStudyDuration > 0) {
                            val estimatedEndTime = startTime + (tomatoStudyDuration + tomatoRestDuration) * tomatoCycleCount * 60000L
                            "预计结束：${dateFormat.format(Date(estimatedEndTime))}"
                        } else null
                    }

                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * 获取任务开始时间信息文本用于显示
     */
    fun getStartTimeInfoText(): String {
        // 统一返回开始时间用于显示
        return if (startTime > 0) {
            "开始时间：${
                java.text.SimpleDateFormat(
                    "yyyy-MM-dd HH:mm",
                    java.util.Locale.CHINA
                ).format(Date(startTime))
            }"
        } else {
            "开始时间：未设置"
        }
    }

    /**
     * 获取每日开始时间点显示文本
     */
    fun getStartTimePerDayDisplayText(): String {
        // Builds a summary of the start schedule. Days whose joined time text is identical are
        // merged into one group, and groups are ordered by their first day. For example, days 1, 2
        // and 3 sharing the same times give "周一至周三:times".
        val timeItems = getStartTimePerDayList()
        if (timeItems.isEmpty()) return "未设置"

        // 创建一个映射，key为星期几(1-7)，value为该天的时间点文本
        val dayToTimesMap = timeItems.associate { 
            // associate keys each entry by its weekDay. When a weekday appears twice, the later
            // entry's times replace the earlier ones.
            it.weekDay to it.times.map { time -> time.timeString }.joinToString(", ")
        }

        // 星期几名称
        val dayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        // 按时间点内容分组，合并相同时间点的天数
        val groupedByTime = dayToTimesMap.entries.groupBy { it.value }

        // 格式化输出，相同时间点的天数合并（如：周一、周二、周三）
        val result = groupedByTime.entries.sortedBy { it.value.first().key }.map { entry ->
            val likeDays = entry.value.map { it.key }.toList()

            // Days are passed in map order, so ranges are found only between neighbours that are
            // already ascending.
            val like = buildDayRangeText(likeDays, dayNames)

            "$like:${entry.key}"
        }

        // Groups are joined with a full-width comma, and days within a group use 、 from
        // buildDayRangeText.
        return result.joinToString("，")
    }

    /**
     * 获取每日结束时间点显示文本
     */
    fun getEndTimePerDayDisplayText(): String {
        // Same grouping as getStartTimePerDayDisplayText, applied to the end schedule.
        // getEndTimeDisplayText tests for the "未设置" result.
        val timeItems = getEndTimePerDayList()
        if (timeItems.isEmpty()) return "未设置"

        // 创建一个映射，key为星期几(1-7)，value为该天的时间点文本
        val dayToTimesMap = timeItems.associate {
            it.weekDay to it.times.map { time -> time.timeString }.joinToString(", ")
        }

        // 星期几名称
        val dayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        // 按时间点内容分组，合并相同时间点的天数
        val groupedByTime = dayToTimesMap.entries.groupBy { it.value }

        // 格式化输出，相同时间点的天数合并（如：周一、周二、周三）
        val result = groupedByTime.entries.sortedBy { it.value.first().key }.map { entry ->
            val likeDays = entry.value.map { it.key }.toList()

            val like = buildDayRangeText(likeDays, dayNames)

            "$like:${entry.key}"
        }

        return result.joinToString("，")
    }

    /**
     * 构建天数范围文本，自动检测连续范围
     */
    private fun buildDayRangeText(days: List<Int>, dayNames: List<String>): String {
        // 没有天数或只有一天
        if (days.isEmpty()) {
            // Not reached from the display methods, since groupBy never produces an empty group.
            return ""
        }
        if (days.size == 1) {
            // Weekdays are indexed from 1, so day 1 maps to dayNames[0]. A weekDay outside 1 to 7
            // would index outside the list.
            return dayNames[days[0] - 1]
        }

        // 检测连续范围
        val ranges = mutableListOf<String>()
        // The run opens on the first day and is extended while each next day is exactly one more
        // than rangeEnd.
        var rangeStart = days[0]
        var rangeEnd = days[0]
        // For example, [1,2,3,5,6] closes the run 1–3 when 5 arrives, then ends with run 5–6. The
        // result is "周一至周三、周五、周六".
        for (i in 1..days.size - 1) {
            if (days[i] == rangeEnd + 1) {
                // 连续，扩展范围
                rangeEnd = days[i]
            } else {
                // 不连续，结束当前范围
                ranges.add(formatDayRange(rangeStart, rangeEnd, dayNames))
                // A gap starts a new run at the current day.
                rangeStart = days[i]
                rangeEnd = days[i]
            }
        }

        // 添加最后一个范围
        ranges.add(formatDayRange(rangeStart, rangeEnd, dayNames))

        // 组合成文本，使用顿号连接
        return ranges.joinToString("、")
    }

    /**
     * 格式化天数范围
     */
    private fun formatDayRange(start: Int, end: Int, dayNames: List<String>): String {
        // A run of one day gives a single name, two adjacent days are listed with 、, and three or
        // more are written as start 至 end.
        return when {
            start == end -> dayNames[start - 1] // 单天
            end - start == 1 -> "${dayNames[start - 1]}、${dayNames[end - 1]}" // 连续两天
            else -> "${dayNames[start - 1]}至${dayNames[end - 1]}" // 连续多天
        }
    }

    /**
     * These values are what gets stored in the lockType, lockIntensity, startTimeType, endTimeType
     * and taskState columns. The helpers below map a raw value to its label, with a fallback for
     * unknown values.
     */
    companion object {
        /**
         * 锁定类型-白名单模式
         */
        const val LOCK_TYPE_WHITELIST = 0

        /**
         * 锁定类型-黑名单模式
         */
        const val LOCK_TYPE_BLACKLIST = 1

        /**
         * 锁定强度-宽松
         */
        const val LOCK_INTENSITY_LOOSE = 0

        /**
         * 锁定强度-普通
         */
        const val LOCK_INTENSITY_NORMAL = 1

        /**
         * 锁定强度-严格
         */
        const val LOCK_INTENSITY_STRICT = 2

        /**
         * 开始时间类型-立即执行
         */
        const val START_TIME_TYPE_IMMEDIATE = 0

        /**
         * 开始时间类型-延迟执行
         */
        const val START_TIME_TYPE_DELAY = 1

        /**
         * 开始时间类型-时间点定时执行
         */
        const val START_TIME_TYPE_SCHEDULE = 2

        /**
         * 开始时间类型-周期定时
         */
        const val START_TIME_TYPE_CYCLE = 3

        /**
         * 结束时间类型-计时结束
         */
        const val END_TIME_TYPE_COUNTDOWN = 0

        /**
         * 结束时间类型-时间点结束
         */
        const val END_TIME_TYPE_TIMEPOINT = 1

        /**
         * 结束时间类型-周期时间点结束
         */
        const val END_TIME_TYPE_CYCLE = 2

        /**
         * 结束时间类型-番茄钟
         */
        const val END_TIME_TYPE_TOMATO = 3

        /**
         * 任务状态-待执行
         */
        const val TASK_STATE_PENDING = "pending"

        /**
         * 任务状态-已执行（执行中）
         */
        const val TASK_STATE_ACTIVE = "active"

        /**
         * 休息状态
         */
        const val TASK_STATE_PAUSED = "paused"
        /**
         * 任务状态-已完成
         */
        const val TASK_STATE_COMPLETED = "completed"

        /**
         * 任务状态-模板
         */
        const val TASK_STATE_TEMPLATE = "template"
        /**
         * 获取任务状态文本
         */
        fun getTaskStateText(state: String): String {
            // Maps a stored state string to a label. Anything not among the five known states gets
            // the unknown label.
            return when (state) {
                TASK_STATE_PENDING -> "未执行"
                TASK_STATE_ACTIVE -> "执行中"
                TASK_STATE_PAUSED -> "休息中"
                TASK_STATE_COMPLETED -> "已完成"
                TASK_STATE_TEMPLATE -> "模板"
                else -> "未知状态"
            }
        }

        /**
         * 获取锁定类型文本
         */
        fun getLockTypeText(lockType: Int): String {
            // Uses mode labels that differ from getLockTypeDisplayText, and an unknown value gives
            // "未知" rather than the whitelist label.
            return when (lockType) {
                LOCK_TYPE_WHITELIST -> "白名单模式"
                LOCK_TYPE_BLACKLIST -> "黑名单模式"
                else -> "未知"
            }
        }

        /**
         * 获取锁定强度文本
         */
        fun getLockIntensityText(intensity: Int): String {
            // Unknown intensities give "未知" here, whereas the instance display method falls back
            // to the normal label.
            return when (intensity) {
                LOCK_INTENSITY_LOOSE -> "宽松模式"
                LOCK_INTENSITY_NORMAL -> "普通模式"
                LOCK_INTENSITY_STRICT -> "严格模式"
                else -> "未知"
            }
        }

        /**
         * 获取开始时间类型文本
         */
        fun getStartTimeTypeText(type: Int): String {
            // The labels here describe the start modes and are independent of
            // getStartTimeDisplayText.
            return when (type) {
                START_TIME_TYPE_IMMEDIATE -> "立即开始"
                START_TIME_TYPE_DELAY -> "时长定时开始"
                START_TIME_TYPE_SCHEDULE -> "时间点定时开始"
                START_TIME_TYPE_CYCLE -> "周期开始"
                else -> "未知"
            }
        }

        /**
         * 获取结束时间类型文本
         */
        fun getEndTimeTypeText(type: Int): String {
            // END_TIME_TYPE_TOMATO is labelled as tomato timing. Every value not listed gives
            // "未知".
            return when (type) {
                END_TIME_TYPE_COUNTDOWN -> "时长定时结束"
                END_TIME_TYPE_TIMEPOINT -> "时间点定时结束"
                END_TIME_TYPE_CYCLE -> "周期时间点定时结束"
                END_TIME_TYPE_TOMATO -> "番茄计时"
                else -> "未知"
            }
        }
    }
}
