package app.usage.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obteza.child.data.model.AppGroupModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用分组表 app_group 的 DAO 实现。每个方法各自开启并在 finally 中结束事务或游标。
 */
public final class AppGroupDaoImpl implements AppGroupDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppGroupModel> __insertionAdapterOfAppGroupModel;

  public final EntityInsertionAdapter<AppGroupModel> __insertionAdapterOfAppGroupModel_1;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfClearDefaultByGroupType;

  public final SharedSQLiteStatement __preparedStmtOfSetDefaultById;

  public AppGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppGroupModel = new EntityInsertionAdapter<AppGroupModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `app_group` (`id`,`uuid`,`groupName`,`groupType`,`sortOrder`,`packageNames`,`isDefault`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppGroupModel entity) {
        __bind(statement, entity);
      }
    };
    this.__insertionAdapterOfAppGroupModel_1 = new EntityInsertionAdapter<AppGroupModel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `app_group` (`id`,`uuid`,`groupName`,`groupType`,`sortOrder`,`packageNames`,`isDefault`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppGroupModel entity) {
        __bind(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM app_group WHERE id = ?";
      }
    };
    this.__preparedStmtOfClearDefaultByGroupType = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE app_group SET isDefault = 0 WHERE groupType = ?";
      }
    };
    this.__preparedStmtOfSetDefaultById = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE app_group SET isDefault = 1 WHERE id = ?";
      }
    };
  }

  private static void __bind(SupportSQLiteStatement statement, AppGroupModel entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUuid());
    statement.bindString(3, entity.getGroupName());
    statement.bindLong(4, entity.getGroupType());
    statement.bindLong(5, entity.getSortOrder());
    statement.bindString(6, entity.getPackageNames());
    statement.bindLong(7, entity.isDefault() ? 1L : 0L);
    statement.bindLong(8, entity.getCreateTime());
    statement.bindLong(9, entity.getUpdateTime());
  }

  @Override
  public long insert(final AppGroupModel group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAppGroupModel.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<AppGroupModel> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfAppGroupModel_1.insertAndReturnIdsList(groups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // 执行一条只绑定一个 long 参数的更新/删除语句
  private void __execute(final SharedSQLiteStatement statement, final long arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, arg);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    __execute(__preparedStmtOfDeleteById, id);
  }

  @Override
  public void clearDefaultByGroupType(final int groupType) {
    __execute(__preparedStmtOfClearDefaultByGroupType, groupType);
  }

  @Override
  public void setDefaultById(final long id) {
    __execute(__preparedStmtOfSetDefaultById, id);
  }

  // 执行查询并把每一行读成 AppGroupModel
  private List<AppGroupModel> __query(final String sql, final Long arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
    if (arg != null) {
      _statement.bindLong(1, arg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<AppGroupModel> _result = new ArrayList<AppGroupModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppGroupModel _item = new AppGroupModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setGroupType(_cursor.getInt(_cursorIndexOfGroupType));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setPackageNames(_cursor.getString(_cursorIndexOfPackageNames));
        _item.setDefault(_cursor.getInt(_cursorIndexOfIsDefault) != 0);
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppGroupModel getById(final long id) {
    final List<AppGroupModel> _list = __query("SELECT * FROM app_group WHERE id = ?", id);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<AppGroupModel> getAll() {
    return __query("SELECT * FROM app_group ORDER BY groupType ASC, sortOrder ASC, id ASC", null);
  }

  @Override
  public List<AppGroupModel> getByGroupType(final int groupType) {
    return __query("SELECT * FROM app_group WHERE groupType = ? ORDER BY sortOrder ASC, id ASC", (long) groupType);
  }

  @Override
  public int countByGroupType(final int groupType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM app_group WHERE groupType = ?", 1);
    _statement.bindLong(1, groupType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppGroupModel getDefaultByGroupType(final int groupType) {
    final List<AppGroupModel> _list = __query("SELECT * FROM app_group WHERE groupType = ? AND isDefault = 1 LIMIT 1", (long) groupType);
    return _list.isEmpty() ? null : _list.get(0);
  }

  // 本 DAO 不需要类型转换器
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
