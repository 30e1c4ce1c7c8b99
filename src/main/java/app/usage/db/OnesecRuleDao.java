package app.usage.db;

import com.obteza.child.onesec.model.OnesecRuleEntity;

import java.util.List;

/**
 * 一秒干预规则 DAO
 */
public interface OnesecRuleDao {
    /** 批量插入（忽略冲突），返回各行 id，冲突为 -1 */
    List<Long> insertAll(List<OnesecRuleEntity> rules);

    List<OnesecRuleEntity> getAllRules();

    OnesecRuleEntity getRuleById(long id);

    void deleteRuleById(long id);

    /** 新增或替换规则 */
    long insertRule(OnesecRuleEntity rule);

    /** 包名匹配且已启用的规则 */
    List<OnesecRuleEntity> getEnabledRulesByPackage(String packageName);
}
