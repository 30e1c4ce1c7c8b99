package com.obteza.child.appusage.model

/**
 * 应用使用限制规则包装类，包含使用统计信息
 */
data class AppUsageRuleWithStats(
    val rule: AppUsageRuleEntity,
    val usageCount: Int = 0,
    val restrictedCount: Int = 0
)
