/*
 * Maps OnesecRuleEntity objects to and from rows of the onesec_rule table using Room adapters,
 * shared statements and cursor queries. The constructor builds all write statements once for the
 * given database. Each write method borrows one of them, binds its arguments in column order, and
 * runs it inside a transaction. Each read method acquires a pooled query, copies every cursor row
 * field by field into a new entity, and then closes the cursor and releases the query. Every
 * method that touches the database first asserts that it is not running inside a suspending Room
 * transaction.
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

import com.obteza.child.onesec.model.OnesecRuleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 规则表 onesec_rule 的 DAO 实现，封装数据库的增删改查操作。
public final class RuleDaoImpl implements OnesecRuleDao {
    /**
     * The one database behind every adapter and query here; all transactions begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Used by insertRule; when a row conflicts, the new row replaces the stored one.
     */
    public final EntityInsertionAdapter ruleInsertAdapter;

    /**
     * Used by insertAll; when a row conflicts, it is skipped and the rest of the batch goes on.
     */
    public final EntityInsertionAdapter ruleInsertIgnoreAdapter;

    /**
     * Used for whole-entity updates keyed on id; any constraint failure aborts the statement with
     * an exception.
     */
    public final EntityDeletionOrUpdateAdapter ruleUpdateAdapter;

    /**
     * A compiled delete statement reused across calls; deleteRuleById must acquire it and release
     * it each time.
     */
    public final SharedSQLiteStatement deleteRuleStatement;

    /**
     * Takes three bind arguments in this order: the enabled flag, the update time, and the rule
     * id.
     */
    public final SharedSQLiteStatement updateRuleEnabledStatement;

    /**
     * Every statement is created here once, so all later calls share the same compiled SQL and no
     * call rebuilds it.
     */
    public RuleDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        ruleInsertAdapter = new EntityInsertionAdapter<OnesecRuleEntity>(roomDatabase) {
            @Override
            protected java.lang.String createQuery() {
                // nullif(?, 0) turns an entity id of 0 into NULL, which leaves the id for the
                // database to assign. A nonzero id is written as given, so inserting id 5 when row
                // 5 exists replaces that row under OR REPLACE.
                return "INSERT OR REPLACE INTO `onesec_rule` (`id`,`uuid`,`ruleName`,`packageName`,`isEnabled`,`sortOrder`,`delayDuration`,`restrictionType`,`timeLimitPerDay`,`timeRangePerDay`,`isAvailableTimeRange`,`createTime`,`updateTime`,`lastInterventionTime`,`delayReminderTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OnesecRuleEntity value) {
                // The binds must follow the 15 columns in the order the query lists them. Index 1
                // is id, and the nullif in the SQL turns 0 into NULL.
                statement.bindLong(1, value.getId());
                // Nullable string fields are bound as SQL NULL rather than as a string, and the
                // readers below turn NULL back into null.
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getRuleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRuleName());
                }
                if (value.getPackageName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPackageName());
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, and
                // getEnabledRulesByPackage filters on isEnabled = 1.
                final int _tmp = value.isEnabled() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.getSortOrder());
                statement.bindLong(7, value.getDelayDuration());
                statement.bindLong(8, value.getRestrictionType());
                // timeLimitPerDay and timeRangePerDay are stored as opaque strings. They are bound
                // as they are, with no parsing.
                if (value.getTimeLimitPerDay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTimeLimitPerDay());
                }
                if (value.getTimeRangePerDay() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTimeRangePerDay());
                }
                // Same 1/0 encoding as isEnabled, for the isAvailableTimeRange flag.
                final int _tmp_1 = value.isAvailableTimeRange() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                // The four time fields are bound as plain longs, so an unset time is stored as
                // whatever number the entity holds.
                statement.bindLong(12, value.getCreateTime());
                statement.bindLong(13, value.getUpdateTime());
                statement.bindLong(14, value.getLastInterventionTime());
                statement.bindLong(15, value.getDelayReminderTime());
            }
        };
        // Same column list and binding as ruleInsertAdapter. Only the conflict rule differs, so
        // any change to columns must be made in both adapters and in the update adapter.
        ruleInsertIgnoreAdapter = new EntityInsertionAdapter<OnesecRuleEntity>(roomDatabase) {
            @Override
            protected java.lang.String createQuery() {
                // With OR IGNORE, a row that hits a key or unique conflict is not inserted, and
                // the existing row stays unchanged.
                return "INSERT OR IGNORE INTO `onesec_rule` (`id`,`uuid`,`ruleName`,`packageName`,`isEnabled`,`sortOrder`,`delayDuration`,`restrictionType`,`timeLimitPerDay`,`timeRangePerDay`,`isAvailableTimeRange`,`createTime`,`updateTime`,`lastInterventionTime`,`delayReminderTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OnesecRuleEntity value) {
                // Binding is identical to ruleInsertAdapter; positions 1 to 15 must match the
                // column list above.
                statement.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getRuleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRuleName());
                }
                if (value.getPackageName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPackageName());
                }
                final int _tmp = value.isEnabled() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.getSortOrder());
                statement.bindLong(7, value.getDelayDuration());
                statement.bindLong(8, value.getRestrictionType());
                if (value.getTimeLimitPerDay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTimeLimitPerDay());
                }
                if (value.getTimeRangePerDay() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTimeRangePerDay());
                }
                final int _tmp_1 = value.isAvailableTimeRange() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                statement.bindLong(12, value.getCreateTime());
                statement.bindLong(13, value.getUpdateTime());
                statement.bindLong(14, value.getLastInterventionTime());
                statement.bindLong(15, value.getDelayReminderTime());
            }
        };
        ruleUpdateAdapter = new EntityDeletionOrUpdateAdapter<OnesecRuleEntity>(roomDatabase) {
            @Override
            protected java.lang.String createQuery() {
                // Rewrites all 15 columns of the row whose id matches. The SET id = ? binds the
                // same id as the WHERE clause, so the key never changes.
                return "UPDATE OR ABORT `onesec_rule` SET `id` = ?,`uuid` = ?,`ruleName` = ?,`packageName` = ?,`isEnabled` = ?,`sortOrder` = ?,`delayDuration` = ?,`restrictionType` = ?,`timeLimitPerDay` = ?,`timeRangePerDay` = ?,`isAvailableTimeRange` = ?,`createTime` = ?,`updateTime` = ?,`lastInterventionTime` = ?,`delayReminderTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OnesecRuleEntity value) {
                // Positions 1 to 15 fill the SET list in column order, and position 16 is the
                // WHERE id.
                statement.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getRuleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRuleName());
                }
                if (value.getPackageName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPackageName());
                }
                final int _tmp = value.isEnabled() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.getSortOrder());
                statement.bindLong(7, value.getDelayDuration());
                statement.bindLong(8, value.getRestrictionType());
                if (value.getTimeLimitPerDay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTimeLimitPerDay());
                }
                if (value.getTimeRangePerDay() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTimeRangePerDay());
                }
                final int _tmp_1 = value.isAvailableTimeRange() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                statement.bindLong(12, value.getCreateTime());
                statement.bindLong(13, value.getUpdateTime());
                statement.bindLong(14, value.getLastInterventionTime());
                statement.bindLong(15, value.getDelayReminderTime());
                // The 16th argument selects the row. If no row has this id, the update changes
                // nothing and throws no error.
                statement.bindLong(16, value.getId());
            }
        };
        deleteRuleStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes at most the one row with this id; an unknown id deletes nothing.
                final String _query = "DELETE FROM onesec_rule WHERE id = ?";
                return _query;
            }
        };
        updateRuleEnabledStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Sets only the flag and updateTime, leaving every other column as stored.
                final String _query = "UPDATE onesec_rule SET isEnabled = ?, updateTime = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a primitive, boolean or String, so no
     * type converters are needed.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List insertAll(List list) {
        // Throws if called from inside a suspending Room transaction, which this blocking path
        // does not support.
        this.database.assertNotSuspendingTransaction();
        // The whole batch runs in one transaction, so an exception in any row rolls back every row
        // inserted before it.
        this.database.beginTransaction();
        try {
            // Returns one id per input entity, in input order. Under OR IGNORE, a skipped row
            // gives -1 rather than an existing id.
            List result = ruleInsertIgnoreAdapter.insertAndReturnIdsList(list);
            // Marks the transaction to commit. If an exception comes before this line,
            // endTransaction rolls the batch back.
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on both success and failure, committing only when setTransactionSuccessful was
            // reached.
            this.database.endTransaction();
        }
    }

    @Override
    public List getAllRules() {
        // Newest rules come first by createTime. Rules with equal createTime come back in no set
        // order.
        final String _sql = "SELECT * FROM onesec_rule ORDER BY createTime DESC";
        // Borrows a pooled query with zero bind arguments; the finally block must release it back
        // to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The false argument means the cursor is not wrapped for cancellation. The null argument
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up once before the loop. A missing column throws here
            // instead of failing later on some row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfDelayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delayDuration");
            final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
            final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
            final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
            final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLastInterventionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInterventionTime");
            final int _cursorIndexOfDelayReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delayReminderTime");
            // Sized from the row count, so an empty table yields an empty list rather than null.
            final List<OnesecRuleEntity> _result = new ArrayList<OnesecRuleEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OnesecRuleEntity _item;
                _item = new OnesecRuleEntity();
                final long _tmpId;
                // Integer columns are read without a NULL check, so a NULL stored there reads as
                // 0.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUuid;
                // Text columns are checked for NULL first, so a stored NULL becomes a null field
                // rather than an error.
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
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPackageName(_tmpPackageName);
                final boolean _tmpIsEnabled;
                final int _tmp;
                // Any nonzero stored value becomes true; for example 1 and 2 both read as enabled.
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                _item.setEnabled(_tmpIsEnabled);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.setSortOrder(_tmpSortOrder);
                final int _tmpDelayDuration;
                _tmpDelayDuration = _cursor.getInt(_cursorIndexOfDelayDuration);
                _item.setDelayDuration(_tmpDelayDuration);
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
                final long _tmpLastInterventionTime;
                _tmpLastInterventionTime = _cursor.getLong(_cursorIndexOfLastInterventionTime);
                _item.setLastInterventionTime(_tmpLastInterventionTime);
                final long _tmpDelayReminderTime;
                _tmpDelayReminderTime = _cursor.getLong(_cursorIndexOfDelayReminderTime);
                _item.setDelayReminderTime(_tmpDelayReminderTime);
                // Each row produces a new entity, so callers get objects that are not shared with
                // other calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement frees the result set on every
            // path, including when a column lookup throws.
            _cursor.close();
            // Returns the query to Room's pool; it must not be used after this.
            _statement.release();
        }
    }

    @Override
    public OnesecRuleEntity getRuleById(long id) {
        // id is compared exactly, so at most one row is expected.
        final String _sql = "SELECT * FROM onesec_rule WHERE id = ?";
        // Pooled query with a single bind slot, filled with the id below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfDelayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delayDuration");
            final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
            final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
            final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
            final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLastInterventionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInterventionTime");
            final int _cursorIndexOfDelayReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delayReminderTime");
            final OnesecRuleEntity _result;
            // Only the first row is read. Without a first row, the method returns null rather than
            // throwing.
            if (_cursor.moveToFirst()) {
                _result = new OnesecRuleEntity();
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
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _result.setPackageName(_tmpPackageName);
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                _result.setEnabled(_tmpIsEnabled);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _result.setSortOrder(_tmpSortOrder);
                final int _tmpDelayDuration;
                _tmpDelayDuration = _cursor.getInt(_cursorIndexOfDelayDuration);
                _result.setDelayDuration(_tmpDelayDuration);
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
                final long _tmpLastInterventionTime;
                _tmpLastInterventionTime = _cursor.getLong(_cursorIndexOfLastInterventionTime);
                _result.setLastInterventionTime(_tmpLastInterventionTime);
                final long _tmpDelayReminderTime;
                _tmpDelayReminderTime = _cursor.getLong(_cursorIndexOfDelayReminderTime);
                _result.setDelayReminderTime(_tmpDelayReminderTime);
            } else {
                // A null result means no rule has this id; callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether or not a row was found, so the pooled query is always returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteRuleById(long id) {
        // The check comes before the statement is acquired, so a misuse throws before any shared
        // state is touched.
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, which must be handed back in the finally block
        // below.
        final SupportSQLiteStatement _stmt = deleteRuleStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // The transaction starts after binding. If the delete throws, nothing commits.
        this.database.beginTransaction();
        try {
            // Returns the number of deleted rows, which is ignored here, so deleting an unknown id
            // ends normally.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Ends the transaction before releasing the statement, so the statement stays held
            // until the write is settled.
            this.database.endTransaction();
            // Hands the statement back for reuse even when the delete threw.
            deleteRuleStatement.release(_stmt);
        }
    }

    @Override
    public long insertRule(OnesecRuleEntity onesecRuleEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id. An entity with id 0 gets a fresh id from the database, while
            // an entity with id 7 ends up as row 7 and replaces any row already there.
            long result = ruleInsertAdapter.insertAndReturnId(onesecRuleEntity);
            // Commits only after the insert returned without an exception.
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List getEnabledRulesByPackage(String packageName) {
        // Matches any packageName that contains the argument as a substring, and only enabled
        // rules. For example, the argument "com.a" matches a stored "com.abc". In the argument, %
        // and _ act as LIKE wildcards, and SQLite's LIKE ignores case for ASCII letters.
        final String _sql = "SELECT * FROM onesec_rule WHERE packageName LIKE '%' || ? || '%' AND isEnabled = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument makes the concatenated pattern NULL, and LIKE NULL is never true, so the
        // result is an empty list.
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        // Same blocking-call check as the other methods, placed after binding and before the query
        // runs.
        this.database.assertNotSuspendingTransaction();
        // Runs the filtered query outside any explicit transaction, like the other reads here.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Same column lookup as getAllRules. A schema change must be made in all three
            // readers.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfRuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfDelayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "delayDuration");
            final int _cursorIndexOfRestrictionType = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictionType");
            final int _cursorIndexOfTimeLimitPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLimitPerDay");
            final int _cursorIndexOfTimeRangePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRangePerDay");
            final int _cursorIndexOfIsAvailableTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableTimeRange");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLastInterventionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInterventionTime");
            final int _cursorIndexOfDelayReminderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delayReminderTime");
            // An empty list rather than null means no enabled rule matched.
            final List<OnesecRuleEntity> _result = new ArrayList<OnesecRuleEntity>(_cursor.getCount());
            // The rows come in no set order because the query has no ORDER BY.
            while (_cursor.moveToNext()) {
                final OnesecRuleEntity _item;
                _item = new OnesecRuleEntity();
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
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPackageName(_tmpPackageName);
                final boolean _tmpIsEnabled;
                final int _tmp;
                // Only rows stored with isEnabled = 1 reach this point, so this value is always
                // true here.
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                _item.setEnabled(_tmpIsEnabled);
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                _item.setSortOrder(_tmpSortOrder);
                final int _tmpDelayDuration;
                _tmpDelayDuration = _cursor.getInt(_cursorIndexOfDelayDuration);
                _item.setDelayDuration(_tmpDelayDuration);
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
                final long _tmpLastInterventionTime;
                _tmpLastInterventionTime = _cursor.getLong(_cursorIndexOfLastInterventionTime);
                _item.setLastInterventionTime(_tmpLastInterventionTime);
                final long _tmpDelayReminderTime;
                _tmpDelayReminderTime = _cursor.getLong(_cursorIndexOfDelayReminderTime);
                _item.setDelayReminderTime(_tmpDelayReminderTime);
                // Every matching rule is added, including several rules for the same package.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the query on every path, as the other read methods
            // do.
            _cursor.close();
            _statement.release();
        }
    }
}
