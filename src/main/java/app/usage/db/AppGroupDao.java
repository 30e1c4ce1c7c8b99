package app.usage.db;

import com.obteza.child.data.model.AppGroupModel;

import java.util.List;

/**
 * 应用分组 DAO
 */
public interface AppGroupDao {
    /** 新增或替换分组 */
    long insert(AppGroupModel group);

    /** 批量插入（忽略冲突），冲突为 -1 */
    List<Long> insertAll(List<AppGroupModel> groups);

    AppGroupModel getById(long id);

    void deleteById(long id);

    List<AppGroupModel> getAll();

    List<AppGroupModel> getByGroupType(int groupType);

    int countByGroupType(int groupType);

    AppGroupModel getDefaultByGroupType(int groupType);

    /** 取消该类型所有分组的默认 */
    void clearDefaultByGroupType(int groupType);

    /** 将该分组设为默认 */
    void setDefaultById(long id);
}
