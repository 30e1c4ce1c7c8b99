package app.usage.db;

import com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity;

/**
 * 使用时长限制日志数据访问对象
 */
public interface TimeLimitLogDao {
    
    /**
     * 统计规则自指定时间起的锁定次数
     */
    int countLogsSince(long ruleId, long fromTime);
    
    /**
     * 统计规则自指定时间起节省的分钟数
     */
    int sumSavedMinutesSince(long ruleId, long fromTime);
    
    /**
     * 插入日志
     */
    long insertLog(AppUsageTimeLimitLogEntity log);
    
    /**
     * 删除锁定时间早于指定时间的日志
     */
    void deleteByLockTime(long beforeTime);
}
