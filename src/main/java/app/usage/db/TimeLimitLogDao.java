package app.usage.db;

import com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity;

/**
 * 使用时长限制日志数据访问对象
 */
public interface TimeLimitLogDao {
    
    /**
     * 根据日期范围删除日志
     */
    int deleteLogsInRange(long startTime, long endTime);
    
    /**
     * 获取指定日期范围内的日志数量
     */
    int countLogsInRange(long startTime, long endTime);
    
    /**
     * 插入日志
     */
    long insertLog(AppUsageTimeLimitLogEntity log);
    
    /**
     * 根据ID删除日志
     */
    void deleteLogById(long logId);
}
