/*
 * Stores LockTaskConfig entities in the locktaskconfig table through Room and reads them back as
 * plain objects. The constructor builds the statement holders that the write methods use, all tied
 * to the one RoomDatabase passed in: two insert adapters that differ only in their conflict
 * clause, an update adapter keyed on id, and shared statements for deleting by id and resetting
 * default flags. Each write method wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception leaves the table unchanged.
 * Each read method takes a pooled RoomSQLiteQuery, binds its arguments, walks a cursor while
 * copying the 26 columns into new LockTaskConfig objects, and closes the cursor and releases the
 * query in a finally block.
 */
package app.usage.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obteza.child.home.model.LockTaskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The unchecked suppression covers getRequiredConverters, which hands back the raw
 * Collections.EMPTY_LIST where a List<Class<?>> is declared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LockTaskConfigDaoImpl implements LockTaskConfigDao {
  // Every adapter, shared statement and query in this class runs against this database, and it
  // also supplies the transaction calls and the suspending-transaction check that each method
  // makes before touching the table.
  public final RoomDatabase __db;

  // Backs insert. Its SQL is INSERT OR REPLACE, so a config whose key clashes with a stored row
  // replaces that row instead of failing.
  public final EntityInsertionAdapter<LockTaskConfig> __insertionAdapterOfLockTaskConfig;

  // Backs insertAll. Its SQL is INSERT OR IGNORE, so a config whose key clashes with a stored row
  // is skipped and the stored row stays as it was, which is the opposite of what insert does with
  // the same config.
  public final EntityInsertionAdapter<LockTaskConfig> __insertionAdapterOfLockTaskConfig_1;

  // Backs update. It finds the row by id and rewrites all 26 columns, including id itself with the
  // value the entity already holds.
  public final EntityDeletionOrUpdateAdapter<LockTaskConfig> __updateAdapterOfLockTaskConfig;

  // Backs deleteById. A SharedSQLiteStatement compiles its SQL once and hands that statement out
  // again after each release, so every acquire has to be matched by a release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfClearAllDefault;

  public final SharedSQLiteStatement __preparedStmtOfClearStartOnceDefault;

  public final SharedSQLiteStatement __preparedStmtOfClearEndDayDefault;

  public final SharedSQLiteStatement __preparedStmtOfClearTimedDefault;

  // Backs clearTemplateDefault; the SQL below touches only rows whose taskState is 'template'.
  public final SharedSQLiteStatement __preparedStmtOfClearTemplateDefault;

  // Only creates the statement holders; no SQL is compiled here, because each holder asks its
  // createQuery for the text when a statement is first acquired.
  public LockTaskConfigDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Adapter for insert. Room takes the SQL from createQuery, acquires the compiled statement,
    // and calls bind once per entity before executing it.
    this.__insertionAdapterOfLockTaskConfig = new EntityInsertionAdapter<LockTaskConfig>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 does not claim
        // key 0; for an INTEGER PRIMARY KEY column SQLite then assigns the next rowid. A non-zero
        // id is written as given, and OR REPLACE removes any row it clashes with first. Example:
        // id 0 gives a new key, while id 7 with a stored row 7 replaces that row.
        return "INSERT OR REPLACE INTO `locktaskconfig` (`id`,`uuid`,`taskName`,`taskState`,`isDefault`,`sortOrder`,`taskDelayTime`,`startTimeType`,`startTime`,`startTiming`,`startTimePerDay`,`endTimeType`,`endTime`,`endTiming`,`tomatoStudyDuration`,`tomatoRestDuration`,`tomatoCycleCount`,`tomatoCurrentCycle`,`currentPhaseEndTime`,`endTimePerDay`,`lockType`,`lockIntensity`,`whitelistPackages`,`blacklistPackages`,`createTime`,`completeTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 26 placeholders of the insert SQL from one entity, in the order of the column
      // list in createQuery.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockTaskConfig entity) {
        // Placeholder 1 is id and 26 is completeTime, following the column list above. Reordering
        // either the list or these binds without the other would write values into the wrong
        // columns without any error.
        statement.bindLong(1, entity.getId());
        // Text fields get an explicit bindNull because the Android SQLite statement rejects a null
        // passed to bindString. The same branch repeats for every nullable text field below.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getTaskName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskName());
        }
        // taskState holds the text that the list queries compare with literals such as 'template',
        // 'active' and 'completed'. A null here is stored as NULL, and such a row then matches
        // none of those state filters, though getAll still returns it.
        if (entity.getTaskState() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskState());
        }
        // The boolean is stored as 1 or 0. The readers turn any non-zero value back into true, and
        // getDefaultTemplate looks for exactly 1.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // Int fields such as sortOrder are widened to long by bindLong with no change in value;
        // the readers narrow them back with getInt.
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getTaskDelayTime());
        statement.bindLong(8, entity.getStartTimeType());
        statement.bindLong(9, entity.getStartTime());
        statement.bindLong(10, entity.getStartTiming());
        // startTimePerDay is passed through as one text value; this class never parses it.
        if (entity.getStartTimePerDay() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStartTimePerDay());
        }
        statement.bindLong(12, entity.getEndTimeType());
        statement.bindLong(13, entity.getEndTime());
        statement.bindLong(14, entity.getEndTiming());
        // The four tomato counters are stored as plain integers and read back with getInt;
        // currentPhaseEndTime, bound next, is read back with getLong.
        statement.bindLong(15, entity.getTomatoStudyDuration());
        statement.bindLong(16, entity.getTomatoRestDuration());
        statement.bindLong(17, entity.getTomatoCycleCount());
        statement.bindLong(18, entity.getTomatoCurrentCycle());
        statement.bindLong(19, entity.getCurrentPhaseEndTime());
        if (entity.getEndTimePerDay() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getEndTimePerDay());
        }
        statement.bindLong(21, entity.getLockType());
        statement.bindLong(22, entity.getLockIntensity());
        // Each package list is stored as one text value in its own column and passed through
        // unchanged; this class never splits or checks it.
        if (entity.getWhitelistPackages() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getWhitelistPackages());
        }
        if (entity.getBlacklistPackages() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBlacklistPackages());
        }
        // createTime is the sort key for the template lists and for getByState; completeTime,
        // bound next, is the filter and sort key for every completed-row query.
        statement.bindLong(25, entity.getCreateTime());
        // completeTime is written exactly as the entity holds it; nothing in this class stamps the
        // current time into it.
        statement.bindLong(26, entity.getCompleteTime());
      }
    };
    // Adapter for insertAll. It has the same column list and the same binding as the insert
    // adapter above; only the conflict clause differs.
    this.__insertionAdapterOfLockTaskConfig_1 = new EntityInsertionAdapter<LockTaskConfig>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE: when a row with the same key already exists, nothing is inserted for this
        // entity and the stored row is kept. For such an entity executeInsert reports -1, so
        // insertAndReturnIdsList puts -1 in that entity's slot instead of a row id.
        return "INSERT OR IGNORE INTO `locktaskconfig` (`id`,`uuid`,`taskName`,`taskState`,`isDefault`,`sortOrder`,`taskDelayTime`,`startTimeType`,`startTime`,`startTiming`,`startTimePerDay`,`endTimeType`,`endTime`,`endTiming`,`tomatoStudyDuration`,`tomatoRestDuration`,`tomatoCycleCount`,`tomatoCurrentCycle`,`currentPhaseEndTime`,`endTimePerDay`,`lockType`,`lockIntensity`,`whitelistPackages`,`blacklistPackages`,`createTime`,`completeTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity for the batch insert. Any change to the stored columns has to be made in
      // all three bind methods of this class, since each one lists the same 26 values by hand.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockTaskConfig entity) {
        // As in the insert adapter, an id of 0 becomes NULL through nullif in the SQL, so new
        // entities in a batch each get their own key rather than all clashing on 0.
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getTaskName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskName());
        }
        if (entity.getTaskState() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskState());
        }
        // Same 1/0 encoding of isDefault as the insert adapter, so rows written by insertAll are
        // found by getDefaultTemplate's isDefault = 1 test in the same way.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getTaskDelayTime());
        statement.bindLong(8, entity.getStartTimeType());
        statement.bindLong(9, entity.getStartTime());
        statement.bindLong(10, entity.getStartTiming());
        if (entity.getStartTimePerDay() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStartTimePerDay());
        }
        statement.bindLong(12, entity.getEndTimeType());
        statement.bindLong(13, entity.getEndTime());
        statement.bindLong(14, entity.getEndTiming());
        statement.bindLong(15, entity.getTomatoStudyDuration());
        statement.bindLong(16, entity.getTomatoRestDuration());
        statement.bindLong(17, entity.getTomatoCycleCount());
        statement.bindLong(18, entity.getTomatoCurrentCycle());
        statement.bindLong(19, entity.getCurrentPhaseEndTime());
        if (entity.getEndTimePerDay() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getEndTimePerDay());
        }
        statement.bindLong(21, entity.getLockType());
        statement.bindLong(22, entity.getLockIntensity());
        if (entity.getWhitelistPackages() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getWhitelistPackages());
        }
        if (entity.getBlacklistPackages() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBlacklistPackages());
        }
        // createTime is written as given. A template whose createTime is 0 therefore comes after
        // every template with a positive createTime in the newest-first template lists.
        statement.bindLong(25, entity.getCreateTime());
        statement.bindLong(26, entity.getCompleteTime());
      }
    };
    // Adapter for update. The SET list names the same 26 columns in the same order, and one extra
    // placeholder, number 27, carries the id for the WHERE clause.
    this.__updateAdapterOfLockTaskConfig = new EntityDeletionOrUpdateAdapter<LockTaskConfig>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint clash and throws, and since update
        // then never reaches setTransactionSuccessful, nothing is kept. A config whose id matches
        // no row changes nothing and raises no error.
        return "UPDATE OR ABORT `locktaskconfig` SET `id` = ?,`uuid` = ?,`taskName` = ?,`taskState` = ?,`isDefault` = ?,`sortOrder` = ?,`taskDelayTime` = ?,`startTimeType` = ?,`startTime` = ?,`startTiming` = ?,`startTimePerDay` = ?,`endTimeType` = ?,`endTime` = ?,`endTiming` = ?,`tomatoStudyDuration` = ?,`tomatoRestDuration` = ?,`tomatoCycleCount` = ?,`tomatoCurrentCycle` = ?,`currentPhaseEndTime` = ?,`endTimePerDay` = ?,`lockType` = ?,`lockIntensity` = ?,`whitelistPackages` = ?,`blacklistPackages` = ?,`createTime` = ?,`completeTime` = ? WHERE `id` = ?";
      }

      // Binds the 26 SET values and then the WHERE id, so it fills one more placeholder than the
      // two insert binds.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockTaskConfig entity) {
        // Placeholder 1 rewrites id with the entity's own id, the same value used by placeholder
        // 27, so the matched row keeps its key.
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getTaskName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskName());
        }
        if (entity.getTaskState() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTaskState());
        }
        // update writes isDefault exactly as the entity holds it and clears no other row. Two
        // templates can therefore both hold 1 after updates, and getDefaultTemplate then returns
        // one of them.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getSortOrder());
        statement.bindLong(7, entity.getTaskDelayTime());
        statement.bindLong(8, entity.getStartTimeType());
        statement.bindLong(9, entity.getStartTime());
        statement.bindLong(10, entity.getStartTiming());
        if (entity.getStartTimePerDay() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getStartTimePerDay());
        }
        statement.bindLong(12, entity.getEndTimeType());
        statement.bindLong(13, entity.getEndTime());
        statement.bindLong(14, entity.getEndTiming());
        statement.bindLong(15, entity.getTomatoStudyDuration());
        statement.bindLong(16, entity.getTomatoRestDuration());
        statement.bindLong(17, entity.getTomatoCycleCount());
        statement.bindLong(18, entity.getTomatoCurrentCycle());
        // There is no partial update: every column is rewritten on each call. An object read
        // earlier and changed in one field overwrites all newer values in the other columns, such
        // as tomatoCurrentCycle or currentPhaseEndTime.
        statement.bindLong(19, entity.getCurrentPhaseEndTime());
        if (entity.getEndTimePerDay() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getEndTimePerDay());
        }
        statement.bindLong(21, entity.getLockType());
        statement.bindLong(22, entity.getLockIntensity());
        if (entity.getWhitelistPackages() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getWhitelistPackages());
        }
        if (entity.getBlacklistPackages() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBlacklistPackages());
        }
        statement.bindLong(25, entity.getCreateTime());
        statement.bindLong(26, entity.getCompleteTime());
        // Placeholder 27 fills WHERE id = ?. Because it equals placeholder 1, the row is found by
        // the id the entity already carries, and an entity with id 0 updates the row with id 0, if
        // there is one.
        statement.bindLong(27, entity.getId());
      }
    };
    // Holder for the delete SQL; the id placeholder is bound in deleteById each time the statement
    // is acquired.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, so each deleteById call removes the rows with a single id.
        final String _query = "DELETE FROM locktaskconfig WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE locktaskconfig SET isDefault = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearStartOnceDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE locktaskconfig SET isDefault = 0 WHERE startTimeType = 0 AND taskState = 'template'";
        return _query;
      }
    };
    this.__preparedStmtOfClearEndDayDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE locktaskconfig SET isDefault = 0 WHERE endTimeType = 2 AND taskState = 'template'";
        return _query;
      }
    };
    this.__preparedStmtOfClearTimedDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE locktaskconfig SET isDefault = 0 WHERE startTimeType != 0 AND taskState = 'template'";
        return _query;
      }
    };
    // Holder for the template-flag reset used by clearTemplateDefault.
    this.__preparedStmtOfClearTemplateDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets isDefault to 0 on every template row at once, whatever its start or end type; rows
        // in any other state keep their flag.
        final String _query = "UPDATE locktaskconfig SET isDefault = 0 WHERE taskState = 'template'";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.EMPTY_LIST is the shared immutable empty list, so a caller that tries to add to
    // the result gets an UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  // Writes one config and returns the rowid SQLite reports for the written row. For an entity with
  // id 0 and an INTEGER PRIMARY KEY id, that is the newly assigned key. The entity object itself
  // is not given the new id here; the caller has to take it from the return value.
  @Override
  public long insert(final LockTaskConfig config) {
    // Checked before the transaction opens: a call from a coroutine context inherited from a
    // suspending transaction, but running outside it, throws an IllegalStateException here instead
    // of blocking on the database.
    __db.assertNotSuspendingTransaction();
    // The single insert still runs in an explicit transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, binds the entity through bind
      // above, executes it, and releases the statement before returning.
      final long _result = __insertionAdapterOfLockTaskConfig.insertAndReturnId(config);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally runs on every path, commits only if setTransactionSuccessful was
      // reached, and pairs with the beginTransaction above.
      __db.endTransaction();
    }
  }

  // Inserts every config in one transaction, so if any insert throws, none of the batch is kept.
  // The result has one entry per input, in input order: the new rowid, or -1 for a config skipped
  // by OR IGNORE. An empty input list writes nothing and returns an empty list.
  @Override
  public List<Long> insertAll(final List<LockTaskConfig> configs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList acquires the statement once and rebinds it for each entity, so the
      // insert SQL is compiled once for the whole batch.
      final List<Long> _result = __insertionAdapterOfLockTaskConfig_1.insertAndReturnIdsList(configs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of config onto the stored row with the same id, inside its own
  // transaction.
  @Override
  public void update(final LockTaskConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity, executes the update and returns the number of changed rows; that
      // count is dropped, so a caller cannot tell from this method whether any row matched.
      __updateAdapterOfLockTaskConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the rows with this id. An id that matches nothing leaves the table unchanged and
  // raises no error.
  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and the release in
    // finally hands it back even when the delete throws, so the next deleteById can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound at index 1, the only placeholder in the delete SQL.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method drops.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is not handed to another caller while this
      // transaction is still open.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Reads the row with this id, or returns null when there is none. Like the other reads here, it
  // runs without an explicit transaction.
  @Override
  public LockTaskConfig getById(final long id) {
    // The id is passed as a bound argument, not pasted into the SQL text.
    final String _sql = "SELECT * FROM locktaskconfig WHERE id = ?";
    // The query object comes from a shared pool and is sized for one argument. It must be released
    // in finally and must not be touched after that, because the pool may hand it to another
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same suspending-transaction check as the writes; it runs after binding and before the query
    // touches the database.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query instead of once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if any of the 26 columns is missing
      // from the result, so a mismatched schema fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // Assigned on both branches below, so the method returns either a fully filled object or
      // null, never a half-filled one.
      final LockTaskConfig _result;
      // moveToFirst is false for an empty result, which leads to the null return. If more than one
      // row matched, only the first is mapped.
      if (_cursor.moveToFirst()) {
        _result = new LockTaskConfig();
        // Numeric columns are read with no isNull check. Under the Cursor contract, the value a
        // NULL reads as is left to the implementation; SQLite-backed cursor windows give 0.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // Text columns are checked with isNull first, so a NULL in the table becomes a null field
        // rather than passing through getString.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _result.setTaskName(null);
        } else {
          _result.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _result.setTaskState(null);
        } else {
          _result.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        // Any non-zero stored value reads back as true, not only 1: a stored 2 gives true and a
        // stored 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp != 0);
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _result.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        // startTime is read with getLong, while startTiming and the type fields use getInt. Each
        // getter here must match the type of the entity's setter, or a stored value outside the
        // int range would be cut down.
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _result.setStartTimePerDay(null);
        } else {
          _result.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _result.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _result.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _result.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _result.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _result.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _result.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _result.setEndTimePerDay(null);
        } else {
          _result.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _result.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _result.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _result.setWhitelistPackages(null);
        } else {
          _result.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _result.setBlacklistPackages(null);
        } else {
          _result.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
      } else {
        // An absent row gives null rather than an empty object, so callers have to check for null
        // before use.
        _result = null;
      }
      // The cursor and the pooled query are freed in finally on the found path, the null path, and
      // when a column lookup throws.
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query is not returned
      // while a cursor built from it is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with no ORDER BY, so the order is whatever SQLite produces and is not part
  // of this method's result. An empty table gives an empty list, never null.
  @Override
  public List<LockTaskConfig> getAll() {
    // No WHERE clause, so rows in every state, including rows whose taskState is NULL, are
    // returned.
    final String _sql = "SELECT * FROM locktaskconfig";
    // Zero arguments: nothing is bound, but the pooled object still has to be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // getCount sizes the list to the number of rows up front, so adding the items does not grow
      // the backing array.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and does
      // not run at all for an empty result.
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        // A fresh object per row, so no two list entries share state, and each of the 26 stored
        // columns is set explicitly on it.
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        // Items are added in cursor order, so the list keeps whatever order the SQL produced.
        _result.add(_item);
      }
      // The list is returned after the loop; closing the cursor in finally does not affect it,
      // because each item already holds its own values.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Template rows whose startTimeType is not 0, newest createTime first. Together with
  // getQuickTemplates (startTimeType = 0) this splits the template rows into two groups. A NULL
  // startTimeType would match neither, but this DAO always binds a number there.
  @Override
  public List<LockTaskConfig> getTimingTemplates() {
    // The state is compared with the text literal 'template' written into the SQL. Rows with the
    // same createTime come back in no fixed order relative to one another.
    final String _sql = "SELECT * FROM locktaskconfig WHERE startTimeType != 0 AND taskState = 'template' ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // The list is never null; when no template has a non-zero startTimeType, it is empty.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        // For every row read here, startTimeType is non-zero because the WHERE clause requires it.
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All rows in the 'template' state, newest createTime first, whatever their start type. This is
  // the union of getTimingTemplates and getQuickTemplates.
  @Override
  public List<LockTaskConfig> getTemplates() {
    // There is no startTimeType test here, so a template row whose startTimeType is NULL, which
    // the two split queries both miss, still appears in this list.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = 'template' ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        // For these rows taskState is 'template' because of the WHERE clause, yet it is still read
        // from the cursor like every other column rather than set to the literal.
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rows whose taskState is exactly 'active', earliest startTime first. Under SQLite's
  // default BINARY collation the match is case-sensitive, so 'Active' would not be found.
  @Override
  public List<LockTaskConfig> getActiveTasks() {
    // Example of the sort: rows with startTime 300, 100 and 200 come back as 100, 200, 300; rows
    // with the same startTime have no fixed order.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = 'active' ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // No active rows gives an empty list here, never null.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        // taskState is 'active' for each row here, so callers can tell these objects apart from
        // those of other state lists by this field.
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Template rows whose startTimeType is 0, newest createTime first. This is the complement of
  // getTimingTemplates within the template rows.
  @Override
  public List<LockTaskConfig> getQuickTemplates() {
    // Example of the split: templates with startTimeType 0, 1 and 2 give one row here and two in
    // getTimingTemplates, and getTemplates returns all three.
    final String _sql = "SELECT * FROM locktaskconfig WHERE startTimeType = 0 AND taskState = 'template' ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        // Every row read here has startTimeType 0, since the WHERE clause requires it.
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rows in the 'paused' state, earliest startTime first; the query and mapping have the
  // same shape as getActiveTasks, with another state literal.
  @Override
  public List<LockTaskConfig> getPausedTasks() {
    // The paused state is a literal in the SQL, so this query binds no arguments.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = 'paused' ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // Sized from the cursor count, like the other list readers; no paused rows gives an empty
      // list.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rows in the 'pending' state, earliest startTime first. getByState("pending") returns
  // the same rows, but sorted by createTime instead of startTime.
  @Override
  public List<LockTaskConfig> getPending() {
    // startTime ASC puts the task with the earliest start first; for example, startTime 50 comes
    // before 80.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = 'pending' ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // No pending rows gives an empty list, never null.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rows in whatever state the caller names, oldest createTime first. A null state binds
  // SQL NULL, and taskState = NULL is never true in SQL, so null yields an empty list, even when
  // some rows store a NULL taskState.
  @Override
  public List<LockTaskConfig> getByState(final String state) {
    // The state is bound as a parameter, not joined into the SQL text, so any string, quotes
    // included, is matched as plain text.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = ? ORDER BY createTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString does not accept null, hence the explicit bindNull branch.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    // The state argument is bound before the suspending-transaction check and the query, so the
    // cursor sees the value just set.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        // taskState is checked for NULL like the other text columns, although with a non-null
        // argument every row here carries that same text.
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows whose taskState is 'completed'. Unlike the list queries, it maps no entity,
  // only the single count.
  @Override
  public int countCompleted() {
    // COUNT(*) counts rows, not values, so completed rows with NULL text fields are still counted.
    final String _sql = "SELECT COUNT(*) FROM locktaskconfig WHERE taskState = 'completed'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so moveToFirst succeeds and an empty table returns
      // 0 from getInt; the else branch covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position because the query selects only the count.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the completed rows whose completeTime lies in the closed range from start to end,
  // newest completion first. Both bounds are inclusive: with start 1000 and end 2000, rows
  // completed at 1000 and at 2000 are both returned. When start is greater than end nothing can
  // match, and the list is empty.
  @Override
  public List<LockTaskConfig> getCompletedBetween(final long start, final long end) {
    // Both the filter and the sort use completeTime, so rows in the 'completed' state whose
    // completeTime is outside the range are left out even if they are recent by createTime.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = 'completed' AND completeTime >= ? AND completeTime <= ? ORDER BY completeTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the lower bound and placeholder 2 the upper one; passing them swapped gives
    // an empty result, not an error.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    // end is bound as given, with no adjustment, so the range includes end itself.
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // Empty when no completed row falls in the range.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of completed rows, newest completion first. offset rows are skipped, and then
  // at most limit rows are returned: with limit 20 and offset 40, the call returns the 41st to
  // 60th rows. An offset past the last row gives an empty list, and in SQLite a negative limit
  // means no upper bound.
  @Override
  public List<LockTaskConfig> getCompletedPage(final int limit, final int offset) {
    // Paging follows completeTime alone, so rows sharing one completeTime have no fixed order
    // between calls and can move across a page boundary.
    final String _sql = "SELECT * FROM locktaskconfig WHERE taskState = 'completed' ORDER BY completeTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit is bound first because LIMIT comes before OFFSET in the SQL; both ints are widened to
    // long.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // Later pages are asked for by raising offset by limit, for example 0, 20, 40 for pages of 20;
    // limit 0 returns no rows.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // The list holds at most limit items, and fewer on the last page.
      final List<LockTaskConfig> _result = new ArrayList<LockTaskConfig>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockTaskConfig _item;
        _item = new LockTaskConfig();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _item.setTaskName(null);
        } else {
          _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _item.setTaskState(null);
        } else {
          _item.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _item.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _item.setStartTimePerDay(null);
        } else {
          _item.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _item.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _item.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _item.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _item.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _item.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _item.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _item.setEndTimePerDay(null);
        } else {
          _item.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _item.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _item.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _item.setWhitelistPackages(null);
        } else {
          _item.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _item.setBlacklistPackages(null);
        } else {
          _item.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one template whose isDefault is 1, or null when none is flagged. LIMIT 1 with no ORDER
  // BY means that when several templates are flagged, the query does not define which one comes
  // back.
  @Override
  public LockTaskConfig getDefaultTemplate() {
    // isDefault = 1 matches only a stored 1. The bind methods above write only 0 or 1, so any
    // default written through this class is found, while a stored 2 would read as true in other
    // results but not be found here.
    final String _sql = "SELECT * FROM locktaskconfig WHERE isDefault = 1 AND taskState = 'template' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "taskState");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTaskDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDelayTime");
      final int _cursorIndexOfStartTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "startTiming");
      final int _cursorIndexOfStartTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimePerDay");
      final int _cursorIndexOfEndTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeType");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "endTiming");
      final int _cursorIndexOfTomatoStudyDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoStudyDuration");
      final int _cursorIndexOfTomatoRestDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestDuration");
      final int _cursorIndexOfTomatoCycleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCycleCount");
      final int _cursorIndexOfTomatoCurrentCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCurrentCycle");
      final int _cursorIndexOfCurrentPhaseEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPhaseEndTime");
      final int _cursorIndexOfEndTimePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimePerDay");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
      final int _cursorIndexOfLockIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "lockIntensity");
      final int _cursorIndexOfWhitelistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "whitelistPackages");
      final int _cursorIndexOfBlacklistPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklistPackages");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      // Assigned on both branches below, so the method gives either a filled object or null.
      final LockTaskConfig _result;
      // moveToFirst is false when no template is flagged, which gives the null return.
      if (_cursor.moveToFirst()) {
        _result = new LockTaskConfig();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _result.setTaskName(null);
        } else {
          _result.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        }
        if (_cursor.isNull(_cursorIndexOfTaskState)) {
          _result.setTaskState(null);
        } else {
          _result.setTaskState(_cursor.getString(_cursorIndexOfTaskState));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp != 0);
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.setTaskDelayTime(_cursor.getInt(_cursorIndexOfTaskDelayTime));
        _result.setStartTimeType(_cursor.getInt(_cursorIndexOfStartTimeType));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setStartTiming(_cursor.getInt(_cursorIndexOfStartTiming));
        if (_cursor.isNull(_cursorIndexOfStartTimePerDay)) {
          _result.setStartTimePerDay(null);
        } else {
          _result.setStartTimePerDay(_cursor.getString(_cursorIndexOfStartTimePerDay));
        }
        _result.setEndTimeType(_cursor.getInt(_cursorIndexOfEndTimeType));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setEndTiming(_cursor.getInt(_cursorIndexOfEndTiming));
        _result.setTomatoStudyDuration(_cursor.getInt(_cursorIndexOfTomatoStudyDuration));
        _result.setTomatoRestDuration(_cursor.getInt(_cursorIndexOfTomatoRestDuration));
        _result.setTomatoCycleCount(_cursor.getInt(_cursorIndexOfTomatoCycleCount));
        _result.setTomatoCurrentCycle(_cursor.getInt(_cursorIndexOfTomatoCurrentCycle));
        _result.setCurrentPhaseEndTime(_cursor.getLong(_cursorIndexOfCurrentPhaseEndTime));
        if (_cursor.isNull(_cursorIndexOfEndTimePerDay)) {
          _result.setEndTimePerDay(null);
        } else {
          _result.setEndTimePerDay(_cursor.getString(_cursorIndexOfEndTimePerDay));
        }
        _result.setLockType(_cursor.getInt(_cursorIndexOfLockType));
        _result.setLockIntensity(_cursor.getInt(_cursorIndexOfLockIntensity));
        if (_cursor.isNull(_cursorIndexOfWhitelistPackages)) {
          _result.setWhitelistPackages(null);
        } else {
          _result.setWhitelistPackages(_cursor.getString(_cursorIndexOfWhitelistPackages));
        }
        if (_cursor.isNull(_cursorIndexOfBlacklistPackages)) {
          _result.setBlacklistPackages(null);
        } else {
          _result.setBlacklistPackages(_cursor.getString(_cursorIndexOfBlacklistPackages));
        }
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
      } else {
        // null rather than an empty object, so the caller has to check for it before reading any
        // field.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets isDefault to 0 on every template row in one statement and one transaction; rows in other
  // states are untouched, and a call when no template is flagged changes no values. Making another
  // template the default takes this call plus an update of that row, which this class runs as two
  // separate transactions.
  @Override
  public void clearTemplateDefault() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the compiled statement can be
    // handed out again on the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTemplateDefault.acquire();
    __db.beginTransaction();
    try {
      // The count of rows touched is dropped, so the method reports nothing about how many
      // templates were flagged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The reset is committed here only if setTransactionSuccessful ran; the statement is
      // released after the transaction ends.
      __db.endTransaction();
      __preparedStmtOfClearTemplateDefault.release(_stmt);
    }
  }
}
