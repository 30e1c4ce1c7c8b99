/*
 * Stores and loads usage rules in the `app_usage_rule` SQLite table through a RoomDatabase,
 * turning AppUsageRuleEntity objects into bound statement parameters and cursor rows back into
 * entities. The constructor builds the reusable statement objects once; insertRule, insertAll and
 * deleteRuleById each wrap one of them in a database transaction. The four read methods each run
 * their own SELECT and copy every column of every row into a new entity. All fourteen columns
 * appear in the same order in each INSERT and UPDATE binder and are looked up by name in every
 * reader, so adding or renaming a column means editing all of them together.
 */
package app.usage.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obteza.child.appusage.model.AppUsageRuleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apart from the final statement objects built in the constructor, instances hold no state. Each
 * call goes straight to the database, and each read returns newly built entity objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppUsageRuleDaoImpl implements AppUsageRuleDao {
  // The database that every adapter, shared statement and query here is created against. Its
  // begin, setSuccessful and end transaction calls bracket each write.
  public final RoomDatabase __db;

  // Insert adapter with the REPLACE conflict rule, used only by insertRule.
  public final EntityInsertionAdapter<AppUsageRuleEntity> __insertionAdapterOfAppUsageRuleEntity;

  // Insert adapter with the IGNORE conflict rule, used only by insertAll. It binds the same
  // fourteen parameters as the REPLACE adapter.
  public final EntityInsertionAdapter<AppUsageRuleEntity> __insertionAdapterOfAppUsageRuleEntity_1;

  // Update adapter that rewrites every column of the row whose id matches the entity's id.
  public final EntityDeletionOrUpdateAdapter<AppUsageRuleEntity> __updateAdapterOfAppUsageRuleEntity;

  // Reusable delete-by-id statement. Each acquire must be paired with a release so that later
  // calls can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRuleById;

  // Reusable statement whose three parameters are, in order, isEnabled, updateTime and id.
  public final SharedSQLiteStatement __preparedStmtOfUpdateRuleEnabled;

  // Each adapter and shared statement is created once here. It compiles its SQL lazily and reuses
  // it, so later calls pay only for binding and execution.
  public AppUsageRuleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppUsageRuleEntity = new EntityInsertionAdapter<AppUsageRuleEntity>(__db) {
      @Override
      protected String createQuery() {
        // The nullif turns a bound id of 0 into NULL, so an entity still holding the default id of
        // 0 gets a row id picked by SQLite instead of being stored under 0. A nonzero id such as 7
        // is written as 7. With OR REPLACE, an existing row that conflicts on a unique constraint
        // is deleted and this row takes its place.
        return "INSERT OR REPLACE INTO `app_usage_rule` (`id`,`uuid`,`ruleName`,`ruleType`,`packageNames`,`isEnabled`,`sortOrder`,`restrictionType`,`timeLimitPerDay`,`timeLimitMode`,`timeRangePerDay`,`isAvailableTimeRange`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppUsageRuleEntity entity) {
        // Parameter indexes 1 to 14 follow the column list in createQuery exactly; reordering one
        // side without the other writes values into the wrong columns. Nullable String fields go
        // through bindNull so that SQL NULL round-trips to Java null in the readers.
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getRuleName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRuleName());
        }
        statement.bindLong(4, entity.getRuleType());
        if (entity.getPackageNames() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPackageNames());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. The readers turn any
        // nonzero value back into true, and the enabled-rule queries match on isEnabled = 1.
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getSortOrder());
        statement.bindLong(8, entity.getRestrictionType());
        if (entity.getTimeLimitPerDay() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeLimitPerDay());
        }
        statement.bindLong(10, entity.getTimeLimitMode());
        if (entity.getTimeRangePerDay() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTimeRangePerDay());
        }
        final int _tmp_1 = entity.isAvailableTimeRange() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        // Both timestamps are bound as longs, whole and untouched, so whatever unit the entity
        // uses is kept as is.
        statement.bindLong(13, entity.getCreateTime());
        statement.bindLong(14, entity.getUpdateTime());
      }
    };
    this.__insertionAdapterOfAppUsageRuleEntity_1 = new EntityInsertionAdapter<AppUsageRuleEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a row that conflicts on a unique constraint is skipped and the stored
        // row is left as it was. Unlike the REPLACE adapter, existing data is never overwritten.
        // The nullif on id still applies, so id 0 means "let SQLite choose".
        return "INSERT OR IGNORE INTO `app_usage_rule` (`id`,`uuid`,`ruleName`,`ruleType`,`packageNames`,`isEnabled`,`sortOrder`,`restrictionType`,`timeLimitPerDay`,`timeLimitMode`,`timeRangePerDay`,`isAvailableTimeRange`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppUsageRuleEntity entity) {
        // Same fourteen-parameter layout as the REPLACE binder. Both must change together whenever
        // the entity's columns change.
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getRuleName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRuleName());
        }
        statement.bindLong(4, entity.getRuleType());
        if (entity.getPackageNames() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPackageNames());
        }
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getSortOrder());
        statement.bindLong(8, entity.getRestrictionType());
        if (entity.getTimeLimitPerDay() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeLimitPerDay());
        }
        statement.bindLong(10, entity.getTimeLimitMode());
        if (entity.getTimeRangePerDay() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTimeRangePerDay());
        }
        final int _tmp_1 = entity.isAvailableTimeRange() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindLong(13, entity.getCreateTime());
        statement.bindLong(14, entity.getUpdateTime());
      }
    };
    this.__updateAdapterOfAppUsageRuleEntity = new EntityDeletionOrUpdateAdapter<AppUsageRuleEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column, including id itself, is set from the entity, and the WHERE clause matches
        // on id. OR ABORT makes a constraint violation fail the statement and undo its changes,
        // instead of replacing or skipping rows.
        return "UPDATE OR ABORT `app_usage_rule` SET `id` = ?,`uuid` = ?,`ruleName` = ?,`ruleType` = ?,`packageNames` = ?,`isEnabled` = ?,`sortOrder` = ?,`restrictionType` = ?,`timeLimitPerDay` = ?,`timeLimitMode` = ?,`timeRangePerDay` = ?,`isAvailableTimeRange` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppUsageRuleEntity entity) {
        // Parameters 1 to 14 set the columns in the same order as the insert binders, and
        // parameter 15 is the WHERE key.
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getRuleName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRuleName());
        }
        statement.bindLong(4, entity.getRuleType());
        if (entity.getPackageNames() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPackageNames());
        }
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getSortOrder());
        statement.bindLong(8, entity.getRestrictionType());
        if (entity.getTimeLimitPerDay() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTimeLimitPerDay());
        }
        statement.bindLong(10, entity.getTimeLimitMode());
        if (entity.getTimeRangePerDay() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTimeRangePerDay());
        }
        final int _tmp_1 = entity.isAvailableTimeRange() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindLong(13, entity.getCreateTime());
        statement.bindLong(14, entity.getUpdateTime());
        // Both parameter 1 and parameter 15 come from getId, so this adapter never changes a row's
        // id. An entity whose id matches no row updates nothing and raises no error.
        statement.bindLong(15, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteRuleById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows whose id equals the single bound parameter.
        final String _query = "DELETE FROM app_usage_rule WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRuleEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the enabled flag and the update timestamp, leaving the rest of the rule
        // untouched. The caller binds isEnabled as 1 or 0, matching how the insert binders store
        // booleans.
        final String _query = "UPDATE app_usage_rule SET isEnabled = ?, updateTime = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one rule inside its own transaction and returns the row id SQLite assigned
  // or kept. For example, an entity with id 0 in an empty table comes back with a fresh id such as
  // 1, and an entity with id 5 replaces any existing row 5 and returns 5.
  @Override
  public long insertRule(final AppUsageRuleEntity rule) {
    // Guards against running this blocking call on a coroutine context inherited from a suspending
    // transaction opened elsewhere. Room also refuses such work on the main thread unless the
    // database was built to allow it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAppUsageRuleEntity.insertAndReturnId(rule);
      // Marked successful only after the insert returns. If the insert throws, this line is
      // skipped and endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction with the IGNORE rule. The returned ids follow the
  // input order, one per element; a row skipped because of a conflict reports -1, since Android's
  // insert returns -1 when no row changes. An empty list commits nothing and returns an empty
  // list. Any exception other than an ignored conflict rolls back every row of the batch.
  @Override
  public List<Long> insertAll(final List<AppUsageRuleEntity> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reuses one compiled statement, rebinding it for each element, instead of preparing a new
      // statement per row.
      final List<Long> _result = __insertionAdapterOfAppUsageRuleEntity_1.insertAndReturnIdsList(rules);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rule with the given id inside a transaction. An id with no matching row deletes
  // nothing and raises no error.
  @Override
  public void deleteRuleById(final long ruleId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared slot and bound before the transaction begins. Binding
    // touches only the statement, so no database work happens yet.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRuleById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ruleId);
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell from this method whether a row
      // existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteRuleById.release(_stmt);
    }
  }

  // Returns every rule, newest createTime first. Rows with equal createTime have no defined order
  // between them. An empty table yields an empty list, never null.
  @Override
  public List<AppUsageRuleEntity> getAllRules() {
    final String _sql = "SELECT * FROM app_usage_rule ORDER BY createTime DESC";
    // Takes a pooled query object with zero bind arguments. It is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and without copying the cursor, so rows are
    // read straight from the live cursor, which must be closed afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. This makes the mapping
      // independent of the column order produced by SELECT *, and a missing column throws instead
      // of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
      final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
      final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
      final int _cursorIndexOfTimeLimitMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitMode");
      final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
      final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The row count sizes the list up front. An empty result gives capacity 0 and the loop below
      // never runs.
      final List<AppUsageRuleEntity> _result = new ArrayList<AppUsageRuleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppUsageRuleEntity _item;
        _item = new AppUsageRuleEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        // Nullable text columns are checked with isNull first, so SQL NULL comes back as Java null
        // rather than being passed to getString.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpRuleName;
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _tmpRuleName = null;
        } else {
          _tmpRuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.setRuleName(_tmpRuleName);
        final int _tmpRuleType;
        _tmpRuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.setRuleType(_tmpRuleType);
        final String _tmpPackageNames;
        if (_cursor.isNull(_cursorIndexOfPackageNames)) {
          _tmpPackageNames = null;
        } else {
          _tmpPackageNames = _cursor.getString(_cursorIndexOfPackageNames);
        }
        _item.setPackageNames(_tmpPackageNames);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        // Any nonzero stored value counts as true, so 1 gives true and 0 gives false, matching how
        // the binders write the flag.
        _tmpIsEnabled = _tmp != 0;
        _item.setEnabled(_tmpIsEnabled);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final int _tmpRestrictionType;
        _tmpRestrictionType = _cursor.getInt(_cursorIndexOfRestrictionType);
        _item.setRestrictionType(_tmpRestrictionType);
        final String _tmpTimeLimitPerDay;
        if (_cursor.isNull(_cursorIndexOfTimeLimitPerDay)) {
          _tmpTimeLimitPerDay = null;
        } else {
          _tmpTimeLimitPerDay = _cursor.getString(_cursorIndexOfTimeLimitPerDay);
        }
        _item.setTimeLimitPerDay(_tmpTimeLimitPerDay);
        final int _tmpTimeLimitMode;
        _tmpTimeLimitMode = _cursor.getInt(_cursorIndexOfTimeLimitMode);
        _item.setTimeLimitMode(_tmpTimeLimitMode);
        final String _tmpTimeRangePerDay;
        if (_cursor.isNull(_cursorIndexOfTimeRangePerDay)) {
          _tmpTimeRangePerDay = null;
        } else {
          _tmpTimeRangePerDay = _cursor.getString(_cursorIndexOfTimeRangePerDay);
        }
        _item.setTimeRangePerDay(_tmpTimeRangePerDay);
        final boolean _tmpIsAvailableTimeRange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailableTimeRange);
        // Same nonzero test as isEnabled; the available-time-range flag is stored as 1 or 0 by the
        // binders.
        _tmpIsAvailableTimeRange = _tmp_1 != 0;
        _item.setAvailableTimeRange(_tmpIsAvailableTimeRange);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        // The entity is fully populated through its setters before it is added, so callers never
        // see a half-filled object.
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both happen even if the mapping
      // above throws, for example when a column is missing.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping and newest-first order as getAllRules, but limited to rows whose ruleType is
  // 0 and whose isEnabled is 1. A rule switched off through the enabled flag drops out of this
  // list without being deleted.
  @Override
  public List<AppUsageRuleEntity> getEnabledAppRules() {
    // The literal 1 in the filter relies on booleans being stored as 1 and 0 by the binders above;
    // a row holding some other nonzero value would read as enabled but would not match here.
    final String _sql = "SELECT * FROM app_usage_rule WHERE ruleType = 0 AND isEnabled = 1 ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
      final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
      final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
      final int _cursorIndexOfTimeLimitMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitMode");
      final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
      final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<AppUsageRuleEntity> _result = new ArrayList<AppUsageRuleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppUsageRuleEntity _item;
        _item = new AppUsageRuleEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpRuleName;
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _tmpRuleName = null;
        } else {
          _tmpRuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _item.setRuleName(_tmpRuleName);
        final int _tmpRuleType;
        _tmpRuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _item.setRuleType(_tmpRuleType);
        final String _tmpPackageNames;
        if (_cursor.isNull(_cursorIndexOfPackageNames)) {
          _tmpPackageNames = null;
        } else {
          _tmpPackageNames = _cursor.getString(_cursorIndexOfPackageNames);
        }
        _item.setPackageNames(_tmpPackageNames);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _item.setEnabled(_tmpIsEnabled);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final int _tmpRestrictionType;
        _tmpRestrictionType = _cursor.getInt(_cursorIndexOfRestrictionType);
        _item.setRestrictionType(_tmpRestrictionType);
        final String _tmpTimeLimitPerDay;
        if (_cursor.isNull(_cursorIndexOfTimeLimitPerDay)) {
          _tmpTimeLimitPerDay = null;
        } else {
          _tmpTimeLimitPerDay = _cursor.getString(_cursorIndexOfTimeLimitPerDay);
        }
        _item.setTimeLimitPerDay(_tmpTimeLimitPerDay);
        final int _tmpTimeLimitMode;
        _tmpTimeLimitMode = _cursor.getInt(_cursorIndexOfTimeLimitMode);
        _item.setTimeLimitMode(_tmpTimeLimitMode);
        final String _tmpTimeRangePerDay;
        if (_cursor.isNull(_cursorIndexOfTimeRangePerDay)) {
          _tmpTimeRangePerDay = null;
        } else {
          _tmpTimeRangePerDay = _cursor.getString(_cursorIndexOfTimeRangePerDay);
        }
        _item.setTimeRangePerDay(_tmpTimeRangePerDay);
        final boolean _tmpIsAvailableTimeRange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailableTimeRange);
        _tmpIsAvailableTimeRange = _tmp_1 != 0;
        _item.setAvailableTimeRange(_tmpIsAvailableTimeRange);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one rule by id and returns null when no row matches, so callers must check for null
  // before use.
  @Override
  public AppUsageRuleEntity getRuleById(final long ruleId) {
    final String _sql = "SELECT * FROM app_usage_rule WHERE id = ?";
    // One bind argument is reserved, and the id is bound at position 1 to fill the single
    // placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ruleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
      final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
      final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
      final int _cursorIndexOfTimeLimitMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitMode");
      final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
      final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final AppUsageRuleEntity _result;
      // Only the first row is read. An empty cursor takes the else branch and yields null instead
      // of an exception.
      if (_cursor.moveToFirst()) {
        _result = new AppUsageRuleEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpRuleName;
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _tmpRuleName = null;
        } else {
          _tmpRuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _result.setRuleName(_tmpRuleName);
        final int _tmpRuleType;
        _tmpRuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _result.setRuleType(_tmpRuleType);
        final String _tmpPackageNames;
        if (_cursor.isNull(_cursorIndexOfPackageNames)) {
          _tmpPackageNames = null;
        } else {
          _tmpPackageNames = _cursor.getString(_cursorIndexOfPackageNames);
        }
        _result.setPackageNames(_tmpPackageNames);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _result.setEnabled(_tmpIsEnabled);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final int _tmpRestrictionType;
        _tmpRestrictionType = _cursor.getInt(_cursorIndexOfRestrictionType);
        _result.setRestrictionType(_tmpRestrictionType);
        final String _tmpTimeLimitPerDay;
        if (_cursor.isNull(_cursorIndexOfTimeLimitPerDay)) {
          _tmpTimeLimitPerDay = null;
        } else {
          _tmpTimeLimitPerDay = _cursor.getString(_cursorIndexOfTimeLimitPerDay);
        }
        _result.setTimeLimitPerDay(_tmpTimeLimitPerDay);
        final int _tmpTimeLimitMode;
        _tmpTimeLimitMode = _cursor.getInt(_cursorIndexOfTimeLimitMode);
        _result.setTimeLimitMode(_tmpTimeLimitMode);
        final String _tmpTimeRangePerDay;
        if (_cursor.isNull(_cursorIndexOfTimeRangePerDay)) {
          _tmpTimeRangePerDay = null;
        } else {
          _tmpTimeRangePerDay = _cursor.getString(_cursorIndexOfTimeRangePerDay);
        }
        _result.setTimeRangePerDay(_tmpTimeRangePerDay);
        final boolean _tmpIsAvailableTimeRange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailableTimeRange);
        _tmpIsAvailableTimeRange = _tmp_1 != 0;
        _result.setAvailableTimeRange(_tmpIsAvailableTimeRange);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        // Null is the only signal for "not found"; no exception is raised for a missing id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one enabled rule whose ruleType is 1, or null when none exists. If several rows match,
  // LIMIT 1 with no ORDER BY leaves the choice of row to SQLite.
  @Override
  public AppUsageRuleEntity getEnabledScreenRule() {
    // LIMIT 1 lets SQLite stop after the first match, and the mapping below reads only that row.
    final String _sql = "SELECT * FROM app_usage_rule WHERE ruleType = 1 AND isEnabled = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
      final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
      final int _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
      final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
      final int _cursorIndexOfTimeLimitMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitMode");
      final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
      final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final AppUsageRuleEntity _result;
      // An empty cursor means no enabled rule of this type exists, and the method returns null.
      // Otherwise the single row is mapped exactly as in getRuleById.
      if (_cursor.moveToFirst()) {
        _result = new AppUsageRuleEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpRuleName;
        if (_cursor.isNull(_cursorIndexOfRuleName)) {
          _tmpRuleName = null;
        } else {
          _tmpRuleName = _cursor.getString(_cursorIndexOfRuleName);
        }
        _result.setRuleName(_tmpRuleName);
        final int _tmpRuleType;
        _tmpRuleType = _cursor.getInt(_cursorIndexOfRuleType);
        _result.setRuleType(_tmpRuleType);
        final String _tmpPackageNames;
        if (_cursor.isNull(_cursorIndexOfPackageNames)) {
          _tmpPackageNames = null;
        } else {
          _tmpPackageNames = _cursor.getString(_cursorIndexOfPackageNames);
        }
        _result.setPackageNames(_tmpPackageNames);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _result.setEnabled(_tmpIsEnabled);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final int _tmpRestrictionType;
        _tmpRestrictionType = _cursor.getInt(_cursorIndexOfRestrictionType);
        _result.setRestrictionType(_tmpRestrictionType);
        final String _tmpTimeLimitPerDay;
        if (_cursor.isNull(_cursorIndexOfTimeLimitPerDay)) {
          _tmpTimeLimitPerDay = null;
        } else {
          _tmpTimeLimitPerDay = _cursor.getString(_cursorIndexOfTimeLimitPerDay);
        }
        _result.setTimeLimitPerDay(_tmpTimeLimitPerDay);
        final int _tmpTimeLimitMode;
        _tmpTimeLimitMode = _cursor.getInt(_cursorIndexOfTimeLimitMode);
        _result.setTimeLimitMode(_tmpTimeLimitMode);
        final String _tmpTimeRangePerDay;
        if (_cursor.isNull(_cursorIndexOfTimeRangePerDay)) {
          _tmpTimeRangePerDay = null;
        } else {
          _tmpTimeRangePerDay = _cursor.getString(_cursorIndexOfTimeRangePerDay);
        }
        _result.setTimeRangePerDay(_tmpTimeRangePerDay);
        final boolean _tmpIsAvailableTimeRange;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailableTimeRange);
        _tmpIsAvailableTimeRange = _tmp_1 != 0;
        _result.setAvailableTimeRange(_tmpIsAvailableTimeRange);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed on every path, including the null-result path and
      // any exception while mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
