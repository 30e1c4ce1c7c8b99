/*
 * Declares data access for lock task configurations: inserting one or many, updating, deleting and
 * fetching by id, and listing them by template kind, by state or status, completed within a time
 * span, or page by page alongside a count of completed entries.
 */
package app.usage.db;

import com.obteza.child.home.model.LockTaskConfig;

import java.util.List;

public interface LockTaskConfigDao {
    List<Long> insertAll(List<LockTaskConfig> configs);

    List<LockTaskConfig> getQuickTemplates();

    List<LockTaskConfig> getAll();

    List<LockTaskConfig> getTimingTemplates();

    List<LockTaskConfig> getTemplates();

    List<LockTaskConfig> getActiveTasks();

    List<LockTaskConfig> getPausedTasks();

    List<LockTaskConfig> getPending();

    List<LockTaskConfig> getCompletedBetween(long start, long end);

    LockTaskConfig getDefaultTemplate();

    long insert(LockTaskConfig config);

    void update(LockTaskConfig config);

    void deleteById(long id);

    LockTaskConfig getById(long id);

    int countCompleted();

    List<LockTaskConfig> getCompletedPage(int limit, int offset);

    List<LockTaskConfig> getByState(String state);

    void clearTemplateDefault();
}
