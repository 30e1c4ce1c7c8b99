package util

/**
 * 统计用的“使用情况访问权限”授权状态
 */
object StatsTracker {
    @Volatile
    private var usageAccessGranted = false

    fun setUsageAccessGranted(granted: Boolean) {
        usageAccessGranted = granted
    }
}
