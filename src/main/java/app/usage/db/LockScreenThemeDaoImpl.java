/*
 * Maps LockScreenTheme objects to rows of the lock_screen_theme table and back, using Room. The
 * constructor builds one reusable statement holder for each kind of write: a replacing insert, an
 * ignoring insert for bulk loads, delete and update keyed on id, and fixed SQL to clear or set the
 * default flag. Each write method runs its statement inside a transaction that commits only once
 * setTransactionSuccessful is reached. Each read acquires a pooled query, maps the cursor column
 * by column and releases both in finally. Nothing here limits how many rows carry isDefault = 1:
 * setDefault flags only the given id, so callers that want a single default run clearDefault
 * first.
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

import com.obteza.child.home.model.LockScreenTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockScreenThemeDaoImpl implements LockScreenThemeDao {
  // Database handle that every adapter and prepared statement below is bound to; its
  // beginTransaction and endTransaction pair brackets each write method.
  public final RoomDatabase __db;

  // Insert holder whose SQL uses INSERT OR REPLACE, so a row that clashes on a key or unique
  // column is removed and the new one written; used by insert.
  public final EntityInsertionAdapter<LockScreenTheme> __insertAdapterOfLockScreenTheme;

  // Same column list as the replacing insert but with INSERT OR IGNORE, so conflicting rows are
  // skipped and stored data is not overwritten; used by insertAll.
  public final EntityInsertionAdapter<LockScreenTheme> __insertIgnoreAdapterOfLockScreenTheme;

  // Deletes by id alone; the other fields of the passed theme play no part in the match.
  public final EntityDeletionOrUpdateAdapter<LockScreenTheme> __deleteAdapterOfLockScreenTheme;

  // Rewrites every column of the row whose id equals the entity's id, with OR ABORT so that a
  // constraint failure stops the statement.
  public final EntityDeletionOrUpdateAdapter<LockScreenTheme> __updateAdapterOfLockScreenTheme;

  // Fixed statement that turns the default flag off on every row; it is reused between calls
  // through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfClearDefault;

  // Flags one row by id and leaves the flag on all other rows as it was.
  public final SharedSQLiteStatement __preparedStmtOfSetDefault;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds all statement holders up front but compiles none of their SQL until the first acquire;
  // all of them share the given database.
  public LockScreenThemeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLockScreenTheme = new EntityInsertionAdapter<LockScreenTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id column, so an entity whose id was never
        // set is not stored under id 0, and the table's key definition chooses the id instead; an
        // id of 7 passes through as 7.
        return "INSERT OR REPLACE INTO `lock_screen_theme` (`id`,`uuid`,`name`,`backgroundType`,`backgroundPath`,`musicPath`,`topText`,`middleText`,`bottomText`,`useVideoAudio`,`isDefault`,`sortOrder`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockScreenTheme entity) {
        // Parameter positions 1 to 14 follow the column list in the SQL above, so adding or
        // reordering a column means changing both together; the id is bound as-is and nullif
        // handles 0.
        statement.bindLong(1, entity.getId());
        // Nullable text fields go through bindNull because the framework's bindString rejects
        // null; the same pattern repeats for each string column down to bottomText.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getBackgroundType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBackgroundType());
        }
        if (entity.getBackgroundPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBackgroundPath());
        }
        if (entity.getMusicPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMusicPath());
        }
        if (entity.getTopText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTopText());
        }
        if (entity.getMiddleText() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMiddleText());
        }
        if (entity.getBottomText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBottomText());
        }
        // Booleans are stored as 1 or 0; the readers map any nonzero value back to true.
        statement.bindLong(10, entity.getUseVideoAudio() ? 1L : 0L);
        statement.bindLong(11, entity.isDefault() ? 1L : 0L);
        // sortOrder and both timestamps are bound as 64-bit integers without conversion, so their
        // units are whatever the entity holds.
        statement.bindLong(12, entity.getSortOrder());
        statement.bindLong(13, entity.getCreateTime());
        statement.bindLong(14, entity.getUpdateTime());
      }
    };
    // Binds exactly as the replacing insert does and differs only in its conflict clause, so any
    // column change must be mirrored in both adapters.
    this.__insertIgnoreAdapterOfLockScreenTheme = new EntityInsertionAdapter<LockScreenTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE turns a conflicting row into a no-op, and that row's entry in the returned id
        // list comes back as -1.
        return "INSERT OR IGNORE INTO `lock_screen_theme` (`id`,`uuid`,`name`,`backgroundType`,`backgroundPath`,`musicPath`,`topText`,`middleText`,`bottomText`,`useVideoAudio`,`isDefault`,`sortOrder`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockScreenTheme entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getBackgroundType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBackgroundType());
        }
        if (entity.getBackgroundPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBackgroundPath());
        }
        if (entity.getMusicPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMusicPath());
        }
        if (entity.getTopText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTopText());
        }
        if (entity.getMiddleText() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMiddleText());
        }
        if (entity.getBottomText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBottomText());
        }
        statement.bindLong(10, entity.getUseVideoAudio() ? 1L : 0L);
        statement.bindLong(11, entity.isDefault() ? 1L : 0L);
        statement.bindLong(12, entity.getSortOrder());
        statement.bindLong(13, entity.getCreateTime());
        statement.bindLong(14, entity.getUpdateTime());
      }
    };
    this.__deleteAdapterOfLockScreenTheme = new EntityDeletionOrUpdateAdapter<LockScreenTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id only; an entity whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `lock_screen_theme` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockScreenTheme entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLockScreenTheme = new EntityDeletionOrUpdateAdapter<LockScreenTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list writes id back to itself and the WHERE clause repeats id, which is why bind
        // fills 15 parameters rather than 14.
        return "UPDATE OR ABORT `lock_screen_theme` SET `id` = ?,`uuid` = ?,`name` = ?,`backgroundType` = ?,`backgroundPath` = ?,`musicPath` = ?,`topText` = ?,`middleText` = ?,`bottomText` = ?,`useVideoAudio` = ?,`isDefault` = ?,`sortOrder` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockScreenTheme entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getBackgroundType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBackgroundType());
        }
        if (entity.getBackgroundPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBackgroundPath());
        }
        if (entity.getMusicPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMusicPath());
        }
        if (entity.getTopText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTopText());
        }
        if (entity.getMiddleText() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMiddleText());
        }
        if (entity.getBottomText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBottomText());
        }
        statement.bindLong(10, entity.getUseVideoAudio() ? 1L : 0L);
        statement.bindLong(11, entity.isDefault() ? 1L : 0L);
        statement.bindLong(12, entity.getSortOrder());
        statement.bindLong(13, entity.getCreateTime());
        statement.bindLong(14, entity.getUpdateTime());
        // Parameter 15 feeds WHERE id = ?, while positions 1 to 14 mirror the insert binding; if
        // no row has this id, the update changes nothing.
        statement.bindLong(15, entity.getId());
      }
    };
    this.__preparedStmtOfClearDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so the flag drops on every row, including rows already at 0.
        final String _query = "UPDATE lock_screen_theme SET isDefault = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id that is not present changes nothing; after clearDefault this leaves no default
        // row, and findCurrent then returns null.
        final String _query = "UPDATE lock_screen_theme SET isDefault = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM lock_screen_theme WHERE id = ?";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction through the ignoring adapter and returns the row ids
  // in list order. A row skipped by a conflict yields -1 at its position, and an empty list yields
  // an empty result.
  @Override
  public List<Long> insertAll(final List<LockScreenTheme> items) {
    // Throws if the current thread is inside a suspending transaction, where a blocking call is
    // not allowed; each read and write in this class starts with this check.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter inserts item by item, reusing one compiled statement for the whole list.
      final List<Long> _result = __insertIgnoreAdapterOfLockScreenTheme.insertAndReturnIdsList(items);
      // Marking success before endTransaction is what makes the inserts commit. If an insert
      // throws first, endTransaction in finally rolls all of them back, so the list is stored all
      // or nothing.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Looks up one theme by id and returns null when no row matches. Columns are located by name, so
  // a missing column throws rather than reading the wrong one.
  @Override
  public LockScreenTheme findById(final long id) {
    final String _sql = "SELECT * FROM lock_screen_theme WHERE id = ?";
    // The query object comes from a shared pool, sized by its single parameter, and must be
    // released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
      final int _cursorIndexOfBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundPath");
      final int _cursorIndexOfMusicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "musicPath");
      final int _cursorIndexOfTopText = CursorUtil.getColumnIndexOrThrow(_cursor, "topText");
      final int _cursorIndexOfMiddleText = CursorUtil.getColumnIndexOrThrow(_cursor, "middleText");
      final int _cursorIndexOfBottomText = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomText");
      final int _cursorIndexOfUseVideoAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "useVideoAudio");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final LockScreenTheme _result;
      // Only the first row is read; moveToFirst returns false on an empty result, which leads to
      // null.
      if (_cursor.moveToFirst()) {
        _result = new LockScreenTheme();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // Each nullable text column is checked with isNull so that a NULL cell maps to a null
        // field explicitly.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
          _result.setBackgroundType(null);
        } else {
          _result.setBackgroundType(_cursor.getString(_cursorIndexOfBackgroundType));
        }
        if (_cursor.isNull(_cursorIndexOfBackgroundPath)) {
          _result.setBackgroundPath(null);
        } else {
          _result.setBackgroundPath(_cursor.getString(_cursorIndexOfBackgroundPath));
        }
        if (_cursor.isNull(_cursorIndexOfMusicPath)) {
          _result.setMusicPath(null);
        } else {
          _result.setMusicPath(_cursor.getString(_cursorIndexOfMusicPath));
        }
        if (_cursor.isNull(_cursorIndexOfTopText)) {
          _result.setTopText(null);
        } else {
          _result.setTopText(_cursor.getString(_cursorIndexOfTopText));
        }
        if (_cursor.isNull(_cursorIndexOfMiddleText)) {
          _result.setMiddleText(null);
        } else {
          _result.setMiddleText(_cursor.getString(_cursorIndexOfMiddleText));
        }
        if (_cursor.isNull(_cursorIndexOfBottomText)) {
          _result.setBottomText(null);
        } else {
          _result.setBottomText(_cursor.getString(_cursorIndexOfBottomText));
        }
        final int _tmp;
        // Integer flags map to booleans with != 0, so 1 or any other nonzero value reads as true
        // and only 0 reads as false.
        _tmp = _cursor.getInt(_cursorIndexOfUseVideoAudio);
        _result.setUseVideoAudio(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp_1 != 0);
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a row whose isDefault is 1, or null when none is flagged. The query has LIMIT 1 but no
  // ORDER BY, so when several rows are flagged it does not fix which one comes back; a single
  // default depends on clearDefault running before setDefault.
  @Override
  public LockScreenTheme findCurrent() {
    final String _sql = "SELECT * FROM lock_screen_theme WHERE isDefault = 1 LIMIT 1";
    // Zero parameters: the SQL has no placeholders, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
      final int _cursorIndexOfBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundPath");
      final int _cursorIndexOfMusicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "musicPath");
      final int _cursorIndexOfTopText = CursorUtil.getColumnIndexOrThrow(_cursor, "topText");
      final int _cursorIndexOfMiddleText = CursorUtil.getColumnIndexOrThrow(_cursor, "middleText");
      final int _cursorIndexOfBottomText = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomText");
      final int _cursorIndexOfUseVideoAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "useVideoAudio");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final LockScreenTheme _result;
      // Uses the same row-to-object mapping as findById; a change to the entity's columns must be
      // made in all three readers.
      if (_cursor.moveToFirst()) {
        _result = new LockScreenTheme();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
          _result.setBackgroundType(null);
        } else {
          _result.setBackgroundType(_cursor.getString(_cursorIndexOfBackgroundType));
        }
        if (_cursor.isNull(_cursorIndexOfBackgroundPath)) {
          _result.setBackgroundPath(null);
        } else {
          _result.setBackgroundPath(_cursor.getString(_cursorIndexOfBackgroundPath));
        }
        if (_cursor.isNull(_cursorIndexOfMusicPath)) {
          _result.setMusicPath(null);
        } else {
          _result.setMusicPath(_cursor.getString(_cursorIndexOfMusicPath));
        }
        if (_cursor.isNull(_cursorIndexOfTopText)) {
          _result.setTopText(null);
        } else {
          _result.setTopText(_cursor.getString(_cursorIndexOfTopText));
        }
        if (_cursor.isNull(_cursorIndexOfMiddleText)) {
          _result.setMiddleText(null);
        } else {
          _result.setMiddleText(_cursor.getString(_cursorIndexOfMiddleText));
        }
        if (_cursor.isNull(_cursorIndexOfBottomText)) {
          _result.setBottomText(null);
        } else {
          _result.setBottomText(_cursor.getString(_cursorIndexOfBottomText));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseVideoAudio);
        _result.setUseVideoAudio(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setDefault(_tmp_1 != 0);
        _result.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Marks the theme with the given id as the default one.
  @Override
  public void setDefault(final long id) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction and released after
    // endTransaction, so a concurrent caller gets its own statement and does not rebind this one
    // while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefault.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      // The changed-row count is discarded, so an unknown id passes without any signal.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfSetDefault.release(_stmt);
    }
  }

  // Writes one theme through the replacing adapter inside a transaction and returns its row id; an
  // entity with id 0 gets an id chosen by the table, and one that conflicts with a stored row
  // replaces that row.
  @Override
  public long insert(final LockScreenTheme theme) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The id comes from this insert itself, so on a replacing conflict it is the id of the
      // freshly written row.
      final long _result = __insertAdapterOfLockScreenTheme.insertAndReturnId(theme);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Rewrites the row matching the theme's id inside a transaction. Every field, updateTime
  // included, is bound as given, so callers set any new values on the entity first.
  @Override
  public void update(final LockScreenTheme theme) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE once; the affected-row count it produces is
      // not passed back to the caller.
      __updateAdapterOfLockScreenTheme.handle(theme);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Removes the row with the theme's id inside a transaction. The affected-row count from the
  // adapter is dropped, so deleting a theme that is absent goes unnoticed.
  @Override
  public void delete(final LockScreenTheme theme) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __deleteAdapterOfLockScreenTheme.handle(theme);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Loads every theme, newest createTime first; the query does not fix the order of rows with
  // equal createTime. An empty table gives an empty list, never null.
  @Override
  public List<LockScreenTheme> getAll() {
    final String _sql = "SELECT * FROM lock_screen_theme ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
      final int _cursorIndexOfBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundPath");
      final int _cursorIndexOfMusicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "musicPath");
      final int _cursorIndexOfTopText = CursorUtil.getColumnIndexOrThrow(_cursor, "topText");
      final int _cursorIndexOfMiddleText = CursorUtil.getColumnIndexOrThrow(_cursor, "middleText");
      final int _cursorIndexOfBottomText = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomText");
      final int _cursorIndexOfUseVideoAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "useVideoAudio");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Presizing with getCount avoids regrowth while the loop adds one item per row.
      final List<LockScreenTheme> _result = new ArrayList<LockScreenTheme>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and is skipped
      // entirely on an empty cursor.
      while (_cursor.moveToNext()) {
        final LockScreenTheme _item;
        _item = new LockScreenTheme();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
          _item.setBackgroundType(null);
        } else {
          _item.setBackgroundType(_cursor.getString(_cursorIndexOfBackgroundType));
        }
        if (_cursor.isNull(_cursorIndexOfBackgroundPath)) {
          _item.setBackgroundPath(null);
        } else {
          _item.setBackgroundPath(_cursor.getString(_cursorIndexOfBackgroundPath));
        }
        if (_cursor.isNull(_cursorIndexOfMusicPath)) {
          _item.setMusicPath(null);
        } else {
          _item.setMusicPath(_cursor.getString(_cursorIndexOfMusicPath));
        }
        if (_cursor.isNull(_cursorIndexOfTopText)) {
          _item.setTopText(null);
        } else {
          _item.setTopText(_cursor.getString(_cursorIndexOfTopText));
        }
        if (_cursor.isNull(_cursorIndexOfMiddleText)) {
          _item.setMiddleText(null);
        } else {
          _item.setMiddleText(_cursor.getString(_cursorIndexOfMiddleText));
        }
        if (_cursor.isNull(_cursorIndexOfBottomText)) {
          _item.setBottomText(null);
        } else {
          _item.setBottomText(_cursor.getString(_cursorIndexOfBottomText));
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUseVideoAudio);
        _item.setUseVideoAudio(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setDefault(_tmp_1 != 0);
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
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

  // Clears the default flag on every theme.
  @Override
  public void clearDefault() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDefault.acquire();
    this.__db.beginTransaction();
    try {
      // Runs in its own transaction, separate from setDefault's, so a reader between the two calls
      // can see no default theme.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfClearDefault.release(_stmt);
    }
  }
}
