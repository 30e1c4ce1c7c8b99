/*
 * Declares the intervention log operations: insert one entry, delete entries by time range, cutoff
 * time, ID or rule, and count entries or sum saved minutes for a rule or a time window.
 */
package app.usage.db;

import com.obteza.child.onesec.model.OnesecInterventionLogEntity;

/**
 * 干预日志 DAO
 */
public interface InterventionLogDao{


    /** 新增干预日志 */
    long insertLog(OnesecInterventionLogEntity log);

    int deleteLogsInRange(long startTime, long endTime);

    /** 删除指定时间之前的日志 */
    void deleteLogsBefore(long before);

    /** 删除指定 ID 的日志 */
    void deleteLogById(long logId);

    int countLogsInRange(long startTime, long endTime);

    /** 删除规则的全部日志 */
    void deleteLogsByRuleId(long ruleId);

    /** 规则自指定时间起的干预次数 */
    int getInterventionCountSince(long ruleId, long since);

    /** 规则自指定时间起节省的分钟数 */
    int getSavedMinutesSince(long ruleId, long since);
}
