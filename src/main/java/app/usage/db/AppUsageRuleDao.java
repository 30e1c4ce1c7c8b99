package app.usage.db;

import com.obteza.child.appusage.model.AppUsageRuleEntity;

import java.util.List;

/**
 * 应用使用限制规则 DAO
 */
public interface AppUsageRuleDao {
    /** 新增或替换规则 */
    long insertRule(AppUsageRuleEntity rule);

    /** 批量插入（忽略冲突），冲突为 -1 */
    List<Long> insertAll(List<AppUsageRuleEntity> rules);

    void deleteRuleById(long ruleId);

    List<AppUsageRuleEntity> getAllRules();

    /** 已启用的应用规则 */
    List<AppUsageRuleEntity> getEnabledAppRules();

    AppUsageRuleEntity getRuleById(long ruleId);

    /** 已启用的屏幕规则 */
    AppUsageRuleEntity getEnabledScreenRule();
}
