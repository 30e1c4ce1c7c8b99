/*
 * A Room entity for one intervention rule that targets an app by package name, with its
 * per-weekday usage limits and allowed time windows stored as JSON strings. The paired get/set
 * methods convert those strings to and from maps keyed by weekday (1 to 7), and the display
 * methods build Chinese summaries from the maps. The ignored item lists are filled only when
 * handleData runs, so they stay stale after either JSON setter until it is called again.
 */
package com.obteza.child.onesec.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obteza.child.appusage.model.TimeLimitItem
import com.obteza.child.appusage.model.TimeRangeItem
import com.obteza.child.appusage.model.TimeRangeItemTo
import com.drabelia.mkbase.utils.GsonUtil
import java.util.UUID

@Entity(
    tableName = "onesec_rule",
    indices = [Index(value = ["uuid"], unique = true)]
)
class OnesecRuleEntity {

    companion object {
        /**
         * These constants are the values stored in restrictionType; type 4 combines the usage-time
         * limit with the allowed windows.
         */
        const val RESTRICTION_TYPE_ALWAYS          = 1   // 任何时候都干预
        const val RESTRICTION_TYPE_USAGE_TIME      = 2   // 仅可用时长内不干预（超时后干预）
        const val RESTRICTION_TYPE_USAGE_RANGE     = 3   // 仅不干预时间段内不干预
        const val RESTRICTION_TYPE_USAGE_TIME_RANGE = 4  // 可用时长 AND 不干预时间段
    }

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    /**
     * Room builds the object and then assigns the stored column, so the random default only
     * survives on newly created rules.
     */
    @ColumnInfo(name = "uuid")
    var uuid: String = UUID.randomUUID().toString()

    @ColumnInfo(name = "ruleName")
    var ruleName: String = ""

    @ColumnInfo(name = "packageName")
    var packageName: String = ""

    @ColumnInfo(name = "isEnabled")
    var isEnabled: Boolean = true

    @ColumnInfo(name = "delayDuration")
    var delayDuration: Int = 25

    /**
     * The column default of 1 matches RESTRICTION_TYPE_ALWAYS, so rows that predate this column
     * read the same as a new object.
     */
    @ColumnInfo(name = "restrictionType", defaultValue = "1")
    var restrictionType: Int = RESTRICTION_TYPE_ALWAYS

    /**
     * Holds a JSON list of TimeLimitItem; an empty string means no limit is set.
     */
    @ColumnInfo(name = "timeLimitPerDay", defaultValue = "")
    var timeLimitPerDay: String = ""

    /**
     * Room ignores this field and Gson skips transient fields, so it is neither stored nor
     * serialized.
     */
    @Ignore
    @Transient
    var timeLimitItems: List<TimeLimitItem> = mutableListOf()

    @ColumnInfo(name = "timeRangePerDay", defaultValue = "")
    var timeRangePerDay: String = ""

    @Ignore
    @Transient
    var timeRangeItems: List<TimeRangeItem> = mutableListOf()

    @ColumnInfo(name = "isAvailableTimeRange", defaultValue = "1")
    var isAvailableTimeRange: Boolean = true

    @ColumnInfo(name = "lastInterventionTime", defaultValue = "0")
    var lastInterventionTime: Long = 0

    @ColumnInfo(name = "delayReminderTime", defaultValue = "0")
    var delayReminderTime: Long = 0

    @ColumnInfo(name = "sortOrder", defaultValue = "0")
    var sortOrder: Int = 0

    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()

    @ColumnInfo(name = "updateTime")
    var updateTime: Long = System.currentTimeMillis()

    fun handleData() {
        // This re-parses both JSON strings into the ignored lists; call it after loading or after
        // using a setter.
        timeLimitItems = GsonUtil.jsonToList(timeLimitPerDay, TimeLimitItem::class.java)
        timeRangeItems = GsonUtil.jsonToList(timeRangePerDay, TimeRangeItem::class.java)
        timeRangeItems.forEach { item -> item.startToEndTos.forEach { to -> to.handleData() } }
    }

    fun hasTimeLimit(): Boolean {
        // The emptiness check skips parsing, and a stored empty JSON list still returns false.
        return timeLimitPerDay.isNotEmpty()
                && GsonUtil.jsonToList(timeLimitPerDay, TimeLimitItem::class.java).isNotEmpty()
    }

    fun hasTimeRange(): Boolean = getTimeRangePerDayMap().isNotEmpty()

    fun getTimeLimitPerDayMap(): Map<Int, Int> {
        // If weekDay appears twice, the later entry wins, and the Long minutes are narrowed to
        // Int.
        return GsonUtil.jsonToList(timeLimitPerDay, TimeLimitItem::class.java)
            .associate { it.weekDay to it.timeLimitMinutes.toInt() }
    }

    fun setTimeLimitPerDayMap(map: Map<Int, Int>) {
        val items = map.map { (day, minutes) ->
            TimeLimitItem().also { it.weekDay = day; it.timeLimitMinutes = minutes.toLong() }
        }
        // Only the JSON string changes here, so timeLimitItems keeps its old contents until
        // handleData runs.
        timeLimitPerDay = GsonUtil.toJson(items)
    }

    /**
     * 按星期（1=周一, …, 7=周日）解析不干预时间段列表。
     */
    fun getTimeRangePerDayMap(): Map<Int, List<String>> {
        val json = timeRangePerDay
        if (json.isEmpty()) return emptyMap()
        // Each day keeps only the startToEnd texts, and if weekDay repeats, the later item wins.
        return GsonUtil.jsonToList(json, TimeRangeItem::class.java)
            .associate { item ->
                val times = item.startToEndTos.map { it.startToEnd }
                item.weekDay to times
            }
    }

    fun setTimeRangePerDayMap(map: Map<Int, List<String>>) {
        // An empty map stores an empty string, not an empty list, so hasTimeRange then returns
        // false.
        if (map.isEmpty()) { timeRangePerDay = ""; return }
        val items = map.map { (day, times) ->
            TimeRangeItem().also { item ->
                item.weekDay = day
                item.startToEndTos = times.map { rangeStr ->
                    val parts = rangeStr.split("-")
                    TimeRangeItemTo().also { to ->
                        to.startToEnd = rangeStr
                        if (parts.size == 2) { to.start = parts[0]; to.end = parts[1] }
                    }
                }
            }
        }
        timeRangePerDay = GsonUtil.toJson(items)
    }

    /**
     * 将连续星期索引折叠为简短文本。
     * days: 升序的星期索引列表（值 1-7）
     * names: 星期名称列表（index 0 = 周一）
     */
    private fun buildDayRangeText(days: List<Int>, names: List<String>): String {
        if (days.isEmpty()) return ""
        // The days must lie in 1..7 because each one indexes names at day minus 1.
        if (days.size == 1) return names[days[0] - 1]
        val groups = mutableListOf<String>()
        var start = days[0]; var end = days[0]
        for (i in 1 until days.size) {
            // A day that follows the current end by one extends the run; for example, [1,2,3,5,6]
            // gives the runs 1..3 and 5..6, shown as "周一至周三、周五、周六".
            if (days[i] == end + 1) {
                end = days[i]
            } else {
                groups.add(formatDayRange(start, end, names))
                start = days[i]; end = days[i]
            }
        }
        groups.add(formatDayRange(start, end, names))
        return groups.joinToString("、")
    }

    private fun formatDayRange(start: Int, end: Int, names: List<String>): String = when {
        start == end          -> names[start - 1]
        // Two adjacent days are listed with "、" instead of being joined by "至".
        end - start == 1      -> "${names[start - 1]}、${names[end - 1]}"
        else                  -> "${names[start - 1]}至${names[end - 1]}"
    }

    /** 每日用时限制的可读摘要。 */
    fun getTimeLimitDisplayText(): String {
        val map = getTimeLimitPerDayMap()
        if (map.isEmpty()) return "未设置"
        val uniqueValues = map.values.toSet()
        // The short form is used only when all seven days are present and share one value; six
        // equal days fall through to the grouped text.
        if (uniqueValues.size == 1 && map.size == 7) return "${uniqueValues.first()}分钟/天"
        val names = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        // Days are grouped by minutes, and the groups are ordered by each group's first day in
        // stored order; for example, 30 on days 1 to 5 and 60 on days 6 and 7 gives "周一至周五:30分,
        // 周六、周日:60分".
        return map.entries
            .groupBy({ it.value }, { it.key })
            .entries.sortedBy { (_, days) -> days.first() }
            .joinToString(", ") { (minutes, weekDays) ->
                "${buildDayRangeText(weekDays.sorted(), names)}:${minutes}分"
            }
    }

    /**
     * 可读的不干预时间段摘要（供列表显示）。
     * - 7天时段文字相同 → 直接显示时段文字
     * - 否则按相同时段合并星期 → "周一至周五:09:00-12:00, 周六、周日:14:00-18:00"
     * - 无数据 → "未设置"
     */
    fun getTimeRangeDisplayText(): String {
        val map = getTimeRangePerDayMap()
        if (map.isEmpty()) return "未设置"
        // Each day's windows are joined into one string so that days with identical lists group
        // together.
        val normalized = map.mapValues { (_, v) -> v.joinToString(", ") }
        val uniqueTexts = normalized.values.toSet()
        if (uniqueTexts.size == 1 && normalized.size == 7) return uniqueTexts.first()
        val names = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        return normalized.entries
            .groupBy({ it.value }, { it.key })
            .entries.sortedBy { (_, days) -> days.first() }
            .joinToString(", ") { (text, weekDays) ->
                "${buildDayRangeText(weekDays.sorted(), names)}:$text"
            }
    }

    fun getAvailableTimeRangeModeText(): String = when (isAvailableTimeRange) {
        true  -> "可用"
        false -> "停用"
    }

    /**
     * The branches match on constant names, so type 4 maps to the combined text; any other value
     * gives "未知".
     */
    fun getRestrictionTypeText(): String = when (restrictionType) {
        RESTRICTION_TYPE_ALWAYS          -> "始终干预"
        RESTRICTION_TYPE_USAGE_TIME      -> "仅可用时长内不干预"
        RESTRICTION_TYPE_USAGE_TIME_RANGE -> "可用时长和不干预时间段"
        RESTRICTION_TYPE_USAGE_RANGE     -> "仅设置不干预时间段"
        else                             -> "未知"
    }
}
