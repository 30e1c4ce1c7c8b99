/*
 * Declares a single insert, pruning before a timestamp, and a time-range lookup by device key for
 * device usage records.
 */
package app.usage.db;

import com.obteza.child.log.uselog.DeviceUseTable;

import java.util.List;

public interface DeviceUseTableDao {
    void insert(DeviceUseTable entity);

    void deleteBefore(long timeStamp);

    List<DeviceUseTable> findInTimeRange(String modelAndSn, long startTime, long endTime);
}
