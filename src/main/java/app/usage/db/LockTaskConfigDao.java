package app.usage.db;

import com.obteza.child.home.model.LockTaskConfig;

import java.util.List;

public interface LockTaskConfigDao {
    List<Long> insertAll(List<LockTaskConfig> configs);

    void deleteAll();

    List<LockTaskConfig> getAllEnabled();

    /**
     * getAll through findConfigs return a raw List, so element types are not checked at compile
     * time and callers must cast each element.
     */
    List getAll();

    List loadConfigs();

    List queryConfigs();

    List fetchConfigs();

    List listConfigs();

    List findConfigs();

    List<LockTaskConfig> getBetween(long start, long end);

    LockTaskConfig getFirst();

    long insert(LockTaskConfig config);

    void update(LockTaskConfig config);

    void deleteById(long id);

    LockTaskConfig getById(long id);

    int countAll();

    List<LockTaskConfig> getPage(int offset, int limit);

    List<LockTaskConfig> getByName(String pkg);
}
