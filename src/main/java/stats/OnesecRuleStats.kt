package stats

import com.obteza.child.onesec.model.OnesecRuleEntity

/**
 * 一秒干预规则及其今日统计，供规则列表显示
 */
class OnesecRuleStats(val entity: OnesecRuleEntity, val interceptCount: Int, val delayCount: Int, val savedMinutes: Int)
