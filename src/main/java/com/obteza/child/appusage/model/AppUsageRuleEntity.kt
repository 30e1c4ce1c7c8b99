/*
 * Stores one usage-restriction rule as a Room row in app_usage_rule. The covered packages are kept
 * as one comma-joined string, and the per-weekday minute limits and allowed time ranges are kept
 * as JSON text. Computed properties parse that text through GsonUtil into lists or weekday maps on
 * every read and serialise back on every write, so the text columns stay the only stored form.
 * handleData fills the ignored in-memory item lists from the same JSON. The display-text methods
 * group weekdays that share a value and collapse runs of consecutive weekdays into short labels.
 */
package com.obteza.child.appusage.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.drabelia.mkbase.utils.GsonUtil
import java.util.UUID
import kotlin.jvm.Transient

/**
 * 应用使用限制规则数据模型
 * 支持按周一至周日每日时间段限制
 */
@Entity(
    tableName = "app_usage_rule",
    indices = [Index(value = ["uuid"], unique = true)]
)
class AppUsageRuleEntity {
    companion object {
        // 限制类型常量
        const val RESTRICTION_TYPE_DISABLED = 1        // 禁用应用
        const val RESTRICTION_TYPE_TIME_LIMIT = 2      // 限制时长
        const val RESTRICTION_TYPE_RANGE_LIMIT = 3     // 限制时间段
        const val RESTRICTION_TYPE_TIME_RANGE_LIMIT = 4 // 限制时长和时间段
        
        // 时间限制模式常量
        const val TIME_LIMIT_MODE_INDIVIDUAL = 0  // 单独
        const val TIME_LIMIT_MODE_SHARED = 1       // 共享
        
        // 规则类型常量
        const val RULE_TYPE_APP = 0                // 应用规则
        const val RULE_TYPE_SCREEN = 1              // 屏幕规则
    }
    
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0L
    
    @ColumnInfo(name = "ruleType", defaultValue = "0")
    var ruleType: Int = RULE_TYPE_APP // 规则类型：0-应用规则，1-屏幕规则
    
    @ColumnInfo(name = "sortOrder", defaultValue = "0")
    var sortOrder: Int = 0
    
    /**
     * A new UUID is generated for every freshly constructed instance; the unique index on this
     * column makes a second row with the same uuid conflict on insert.
     */
    @ColumnInfo(name = "uuid")
    var uuid: String = UUID.randomUUID().toString()
    
    @ColumnInfo(name = "ruleName")
    var ruleName: String = ""
    
    @ColumnInfo(name = "packageNames")
    var packageNames: String = "" // 存储格式：package1,package2,package3

    /**
     * The getter drops empty pieces, so "a,,b" reads back as [a, b]. The setter joins without
     * filtering, so an entry that is empty or contains a comma does not survive a write and
     * re-read unchanged.
     */
    var packageNameList: List<String>
        get() {
            return if (packageNames.isEmpty()) {
                emptyList()
            } else {
                packageNames.split(",").filter { it.isNotEmpty() }
            }
        }
        set(packages) {
            packageNames = packages.joinToString(",")
        }
    
    @ColumnInfo(name = "isEnabled")
    var isEnabled: Boolean = true  // 规则启用状态 (true=启用, false=禁用)
    
    @ColumnInfo(name = "restrictionType")
    var restrictionType: Int = RESTRICTION_TYPE_TIME_RANGE_LIMIT
    
    /**
     * 每日时间限制（JSON格式）
     * 1=星期一, 2=星期二, 3=星期三, 4=星期四, 5=星期五, 6=星期六, 7=星期日
     */
    @ColumnInfo(name = "timeLimitPerDay", defaultValue = "")
    var timeLimitPerDay: String = "" // JSON格式存储时间限制

    @Ignore
    @Transient
    var timeLimitItems: List<TimeLimitItem> = mutableListOf()

    
    /**
     * 时间限制模式
     * 0: 单独
     * 1: 共享
     */
    @ColumnInfo(name = "timeLimitMode", defaultValue = "1")
    var timeLimitMode: Int = TIME_LIMIT_MODE_SHARED // 默认共享模式
    
    /**
     * 每日可用时间段（JSON格式）
     * 周一至周日week编号：1=星期一, 7=星期日
     */
    @ColumnInfo(name = "timeRangePerDay", defaultValue = "")
    var timeRangePerDay: String = "" // JSON格式存储时间段限制

    @Ignore
    @Transient
    var timeRangeItems: List<TimeRangeItem> = mutableListOf()
    
    /**
     * 可用时间段模式
     * true: 可用，false: 停用
     */
    @ColumnInfo(name = "isAvailableTimeRange", defaultValue = "1")
    var isAvailableTimeRange: Boolean = true
    
    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()
    
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = System.currentTimeMillis()

    /**
     * 获取限制类型的中文描述
     */
    fun getRestrictionTypeText(): String {
        return when (restrictionType) {
            RESTRICTION_TYPE_DISABLED -> "禁用应用"
            RESTRICTION_TYPE_TIME_LIMIT -> "仅限制时长"
            RESTRICTION_TYPE_RANGE_LIMIT -> "仅限制时间段"
            RESTRICTION_TYPE_TIME_RANGE_LIMIT -> "限制时长和时间段"
            else -> "未知"
        }
    }
    
    /**
     * 获取时间限制模式的中文描述
     */
    fun getTimeLimitModeText(): String {
        return when (timeLimitMode) {
            TIME_LIMIT_MODE_INDIVIDUAL -> "单独"
            TIME_LIMIT_MODE_SHARED -> "共享"
            else -> "未知"
        }
    }
    
    /**
     * 获取可用时间段模式的中文描述
     */
    fun getAvailableTimeRangeModeText(): String {
        return if (isAvailableTimeRange) "可用" else "停用"
    }
    
    /**
     * 检查规则是否包含指定的应用包名
     */
    fun containsPackage(packageName: String): Boolean {
        // Re-splits packageNames on every call and needs an exact string match.
        return packageNameList.contains(packageName)
    }
    
    /**
     * 检查规则是否包含时间限制
     */
    fun hasTimeLimit(): Boolean {
        // True only when the text is non-empty and parses to at least one item.
        return !(timeLimitPerDay.isEmpty()) && GsonUtil.jsonToList(timeLimitPerDay, TimeLimitItem::class.java).isNotEmpty()
    }
    
    /**
     * 检查规则是否包含时间段限制
     */
    fun hasTimeRange(): Boolean {
        return timeRangePerDayMap.isNotEmpty()
    }
    
    /**
     * 获取指定星期的可用时间段列表
     * @param day 星期几 (1-7) 1=周一, 7=周日
     */
    fun getTimeRangeForDay(day: Int): List<String> {
        // A weekday with no entry, or a number outside 1–7, yields an empty list rather than null.
        return timeRangePerDayMap[day] ?: emptyList()
    }
    
    /**
     * 每日时间限制（星期几 -> 分钟），由JSON字段解析和写回
     */
    var timeLimitPerDayMap: Map<Int, Int>
        get() {
            // When several items share a weekDay, associate keeps the last one.
            return GsonUtil.jsonToList(timeLimitPerDay, TimeLimitItem::class.java).let { timeLimits ->
                timeLimits.associate { it.weekDay to it.timeLimitMinutes.toInt() }
            }
        }
        set(map) {
            // An empty map is still written as a JSON empty list, whereas the range setter below
            // clears its column to "". For example, {1: 60} becomes one item with weekDay 1 and 60
            // minutes.
            timeLimitPerDay = GsonUtil.toJson(map.map {
                TimeLimitItem().apply {
                    weekDay = it.key
                    timeLimitMinutes = it.value.toLong()
                }
            })
        }
    
    /**
     * 每日可用时间段，由JSON字段解析和写回
     * @return Map<星期几(1-7), 时间段列表>，如 Map<1, ["09:00-11:00", "14:00-18:00"]>
     */
    var timeRangePerDayMap: Map<Int, List<String>>
        get(){
            if (timeRangePerDay.isEmpty()) {
                return emptyMap()
            }
            return GsonUtil.jsonToList(timeRangePerDay, TimeRangeItem::class.java).associate {
                // Only the joined startToEnd strings are returned; the separate start and end
                // fields are not read.
                it.weekDay to it.startToEndTos.map { it.startToEnd }
            }
        }
        set(map) {
            // Storing "" for an empty map makes hasTimeRange return false.
            if(map.isEmpty()){
                timeRangePerDay = ""
                return
            }
            timeRangePerDay = GsonUtil.toJson(map.map {
                TimeRangeItem().apply {
                    weekDay = it.key
                    startToEndTos = it.value.map {
                        // "09:00-11:00" yields start 09:00 and end 11:00. A string that does not
                        // split into exactly two parts keeps only startToEnd, with start and end
                        // left unset.
                        val h = it.split("-")
                        TimeRangeItemTo().apply {
                            startToEnd = it
                            if(h.size == 2) {
                                start = h[0]
                                end = h[1]
                            }
                        }
                    }
                }
            })
        }
    
    /**
     * 获取限制规则的显示文本
     */
    fun getTimeLimitDisplayText(): String {
        // Read once, because each access to the property parses the JSON again.
        val timeLimitMap = timeLimitPerDayMap
        if (timeLimitMap.isEmpty()) return "未设置"
        
        val uniqueTimes = timeLimitMap.values.toSet()
        // The compact form appears only when all seven days are set to one value, giving e.g.
        // "60分钟/天". If only some days share a value, the grouped form below is used.
        if (uniqueTimes.size == 1 && timeLimitMap.size == 7) {
            // 所有week限制时间相同
            return "${uniqueTimes.single()}分钟/天"
        } else {
            val weekNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

            // 按时间长度分组
            val timeGroups = timeLimitMap.entries.groupBy({ it.value }, { it.key })

            // Groups are ordered by their earliest weekday, not by minutes.
            return timeGroups.entries.sortedBy { it.value.minOrNull() }.joinToString(", ") { (time, dayLimits) ->
                val dayList = dayLimits.sorted()

                // 根据week连续情况生成显示文本
                val dayText = buildDayRangeText(dayList, weekNames)

                "$dayText:${time}分"
            }
        }
    }
    
    /**
     * 获取可用时间段的显示文本
     */
    fun getTimeRangeDisplayText(): String {
        val timeRanges = timeRangePerDayMap
        if (timeRanges.isEmpty()) return "未设置"
        
        // Joining each day's list lets days be compared by their full range list. The comparison
        // is order-sensitive, so the same ranges listed in a different order count as different.
        val joinedRanges = timeRanges.mapValues { it.value.joinToString(", ") }
        
        // 检查所有week的时间段是否相同
        val uniqueRanges = joinedRanges.values.toSet()
        
        // As with time limits, identical ranges on all seven days return the bare range text with
        // no day label.
        if (uniqueRanges.size == 1 && joinedRanges.size == 7) {
            // 所有week的时间段相同
            return uniqueRanges.first()
        }
        
        // 按week分组显示
        val weekNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        
        // 按时间段分组显示
        val groupedByTime = mutableMapOf<String, MutableList<Int>>()
        // Days with identical joined text are collected under one key; the groups are then ordered
        // by their earliest day.
        for ((day, timeKey) in joinedRanges) {
            groupedByTime.getOrPut(timeKey) { mutableListOf() }.add(day)
        }
        
        // 生成显示文本
        val result = groupedByTime.entries.sortedBy { it.value.minOrNull() }.joinToString(", ") { (times, dayList) ->
            val dayText = buildDayRangeText(dayList.sorted(), weekNames)
            "$dayText:$times"
        }
        
        return result
    }
    
    /**
     * 构建week范围文本
     * 处理连续week的情况，如周一至周三、周五等
     */
    private fun buildDayRangeText(dayList: List<Int>, weekNames: List<String>): String {
        if (dayList.isEmpty()) return ""
        // The callers pass sorted days; each day must be in 1–7 because it is used as an index
        // into weekNames.
        if (dayList.size == 1) return weekNames[dayList[0] - 1]  // week从1开始，索引从0开始
        
        val ranges = mutableListOf<String>()
        var start = dayList[0]
        var end = dayList[0]
        
        // Walks the days and splits them wherever a gap appears. For example, [1,2,3,5,6] forms
        // the runs 1–3 and 5–6 and renders as "周一至周三、周五、周六".
        for (i in 1 until dayList.size) {
            if (dayList[i] == end + 1) {
                // 连续week，扩展范围
                end = dayList[i]
            } else {
                // 不连续，生成当前范围
                ranges.add(formatDayRange(start, end, weekNames))
                start = dayList[i]
                end = dayList[i]
            }
        }
        
        // 处理最后一个范围
        ranges.add(formatDayRange(start, end, weekNames))
        
        return ranges.joinToString("、")
    }
    
    /**
     * Must run after loading a row and before anything reads timeLimitItems or timeRangeItems,
     * since those lists are not persisted. Every parsed range entry then gets its own handleData
     * call.
     */
    fun handleData(){
        timeLimitItems = GsonUtil.jsonToList(timeLimitPerDay, TimeLimitItem::class.java)
        timeRangeItems = GsonUtil.jsonToList(timeRangePerDay, TimeRangeItem::class.java)

        timeRangeItems.forEach {
            it.startToEndTos.forEach {
                it.handleData()
            }
        }
    }

    /**
     * 格式化week范围
     */
    private fun formatDayRange(start: Int, end: Int, weekNames: List<String>): String {
        // A single day prints its name, two adjacent days are joined with 、, and a run of three or
        // more days uses 至.
        if (start == end) {
            return weekNames[start - 1]
        } else if (end - start == 1) {
            return "${weekNames[start - 1]}、${weekNames[end - 1]}"
        } else {
            return "${weekNames[start - 1]}至${weekNames[end - 1]}"
        }
    }
    
    /**
     * 检查是否为应用限制规则
     */
    val isAppRule: Boolean get() {
        return ruleType == RULE_TYPE_APP
    }
    
    /**
     * 检查是否为屏幕规则
     */
    val isScreenRule: Boolean get() {
        return ruleType == RULE_TYPE_SCREEN
    }
}
