/*
 * Writes and reads app usage history rows in appUseHistoryTable, mapping each row to an AppEntry.
 * The insert adapter fills the fourteen columns from AppEntry getters in placeholder order, and
 * findInTimeRange reads the same columns back into the matching setters, so each value returns to
 * the property it came from: label is stored in ModelAndSn and updateTime in StartTimeStamp.
 * deleteBefore and findInTimeRange both filter on StartTimeStamp, so pruning and range queries
 * work on the same value. Writes run in transactions, and reads release their cursor and pooled
 * query in finally blocks.
 */
package app.usage.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import notice.AppEntry;

public final class AppUseHistoryDaoImpl implements AppUseHistoryDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<AppEntry> __insertionAdapterOfAppEntry;

   public final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

   public AppUseHistoryDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // INSERT OR IGNORE skips any entry that breaks a table constraint instead of failing or
      // replacing, so a batch containing a duplicate key still stores the other entries. nullif
      // writes a rank of 0 as a NULL Id.
      this.__insertionAdapterOfAppEntry = new EntityInsertionAdapter<AppEntry>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `appUseHistoryTable` (`Id`,`ModelAndSn`,`CreateTime`,`PackageName`,`ClassName`,`PackageLabel`,`VersionName`,`VersionCode`,`Start`,`StartTimeStamp`,`End`,`EndTimeStamp`,`Duration`,`UseType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, AppEntry entity) {
            // Placeholder 1 is the Id column, filled from the rank.
            statement.bindLong(1, entity.getRank());
            if (entity.getLabel() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getLabel());
            }
            if (entity.getPackageName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getPackageName());
            }
            if (entity.getDataDir() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getDataDir());
            }
            if (entity.getCachePath() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getCachePath());
            }
            if (entity.getDescription() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getDescription());
            }
            if (entity.getCategory() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getCategory());
            }
            // installTime, updateTime, versionCode and cacheSize are bound as longs with no null
            // check; only the string getters need one.
            statement.bindLong(8, entity.getInstallTime());
            if (entity.getIconUrl() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getIconUrl());
            }
            // updateTime fills StartTimeStamp, the column that deleteBefore and findInTimeRange
            // filter on.
            statement.bindLong(10, entity.getUpdateTime());
            if (entity.getSummary() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getSummary());
            }
            statement.bindLong(12, entity.getVersionCode());
            statement.bindLong(13, entity.getCacheSize());
            if (entity.getTitle() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getTitle());
            }
         }
      };
      this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM appUseHistoryTable WHERE StartTimeStamp < ?";
         }
      };
   }

   @Override
   public void insertAll(final List<AppEntry> entries) {
      // Inserts the whole list in one transaction, so if an exception escapes, none of the entries
      // are kept; an empty list commits an empty transaction.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         this.__insertionAdapterOfAppEntry.insert(entries);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public void deleteBefore(final long timeStamp) {
      this.__db.assertNotSuspendingTransaction();
      // Borrows the shared compiled delete; it is released in the finally block for reuse.
      final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
      int _argIndex = 1;
      // Rows with StartTimeStamp strictly below timeStamp are removed; a row exactly at timeStamp
      // stays.
      _stmt.bindLong(_argIndex, timeStamp);
      this.__db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteBefore.release(_stmt);
      }
   }

   @Override
   public List<AppEntry> findInTimeRange(final String modelAndSn, final long startTime,
         final long endTime) {
      // Both bounds are inclusive and the newest rows come first. With startTime 100 and endTime
      // 200, rows at 100, 150 and 200 come back as 200, 150, 100.
      final String _sql = "SELECT * FROM appUseHistoryTable WHERE ModelAndSn = ? AND StartTimeStamp >= ? AND StartTimeStamp <= ? ORDER BY StartTimeStamp DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      // A null modelAndSn is bound as NULL, and ModelAndSn = NULL is never true in SQL, so the
      // result is an empty list rather than the rows with a null ModelAndSn.
      if (modelAndSn == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, modelAndSn);
      }
      _argIndex = 2;
      _statement.bindLong(_argIndex, startTime);
      _argIndex = 3;
      _statement.bindLong(_argIndex, endTime);
      this.__db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of reading at a wrong index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfModelAndSn = CursorUtil.getColumnIndexOrThrow(_cursor, "ModelAndSn");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "PackageName");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassName");
        final int _cursorIndexOfPackageLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "PackageLabel");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionName");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionCode");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "Start");
        final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTimeStamp");
        final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "End");
        final int _cursorIndexOfEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTimeStamp");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Duration");
        final int _cursorIndexOfUseType = CursorUtil.getColumnIndexOrThrow(_cursor, "UseType");
        // The list is presized from the row count; a query that matches nothing returns an empty
        // list, never null.
        final List<AppEntry> _result = new ArrayList<AppEntry>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AppEntry _item;
          _item = new AppEntry();
          // Each column is read into the setter paired with it on insert, mirroring the bind order
          // above.
          _item.setRank(_cursor.getInt(_cursorIndexOfId));
          if (_cursor.isNull(_cursorIndexOfModelAndSn)) {
            _item.setLabel(null);
          } else {
            _item.setLabel(_cursor.getString(_cursorIndexOfModelAndSn));
          }
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _item.setPackageName(null);
          } else {
            _item.setPackageName(_cursor.getString(_cursorIndexOfCreateTime));
          }
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _item.setDataDir(null);
          } else {
            _item.setDataDir(_cursor.getString(_cursorIndexOfPackageName));
          }
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _item.setCachePath(null);
          } else {
            _item.setCachePath(_cursor.getString(_cursorIndexOfClassName));
          }
          if (_cursor.isNull(_cursorIndexOfPackageLabel)) {
            _item.setDescription(null);
          } else {
            _item.setDescription(_cursor.getString(_cursorIndexOfPackageLabel));
          }
          if (_cursor.isNull(_cursorIndexOfVersionName)) {
            _item.setCategory(null);
          } else {
            _item.setCategory(_cursor.getString(_cursorIndexOfVersionName));
          }
          // Numeric columns are read with getLong; text columns check isNull first so that a
          // stored NULL stays null on the entry.
          _item.setInstallTime(_cursor.getLong(_cursorIndexOfVersionCode));
          if (_cursor.isNull(_cursorIndexOfStart)) {
            _item.setIconUrl(null);
          } else {
            _item.setIconUrl(_cursor.getString(_cursorIndexOfStart));
          }
          _item.setUpdateTime(_cursor.getLong(_cursorIndexOfStartTimeStamp));
          if (_cursor.isNull(_cursorIndexOfEnd)) {
            _item.setSummary(null);
          } else {
            _item.setSummary(_cursor.getString(_cursorIndexOfEnd));
          }
          _item.setVersionCode(_cursor.getLong(_cursorIndexOfEndTimeStamp));
          _item.setCacheSize(_cursor.getLong(_cursorIndexOfDuration));
          if (_cursor.isNull(_cursorIndexOfUseType)) {
            _item.setTitle(null);
          } else {
            _item.setTitle(_cursor.getString(_cursorIndexOfUseType));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   /**
    * No type converters are required for these columns.
    */
   public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
   }
}
