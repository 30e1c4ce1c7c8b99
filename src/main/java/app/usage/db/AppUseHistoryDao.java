/*
 * Declares batch insert, pruning before a timestamp, and a time-range lookup scoped to one device
 * key for app usage history entries.
 */
package app.usage.db;

import java.util.List;

import notice.AppEntry;

public interface AppUseHistoryDao {
    void insertAll(List<AppEntry> entries);

    void deleteBefore(long timeStamp);

    List<AppEntry> findInTimeRange(String modelAndSn, long startTime, long endTime);
}
