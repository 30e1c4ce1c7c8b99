package app.usage.db;

import com.obteza.child.home.model.LockTaskConfig;

import java.util.List;

public interface LockTaskConfigDao {
    List<Long> insertAll(List<LockTaskConfig> configs);

    List<LockTaskConfig> getAllEnabled();

    List<LockTaskConfig> getAll();

    List<LockTaskConfig> getHistory();

    List<LockTaskConfig> getActive();

    List<LockTaskConfig> getEnabled();

    List<LockTaskConfig> getSorted();

    List<LockTaskConfig> getPending();

    List<LockTaskConfig> getBetween(long start, long end);

    LockTaskConfig getFirst();

    long insert(LockTaskConfig config);

    void update(LockTaskConfig config);

    void deleteById(long id);

    LockTaskConfig getById(long id);

    int count();

    List<LockTaskConfig> getPage(int limit, int offset);

    List<LockTaskConfig> getByName(String pkg);

    void clearTemplateDefault();
}
