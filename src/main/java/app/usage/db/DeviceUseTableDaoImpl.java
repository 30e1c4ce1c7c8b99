/*
 * Stores and queries per-device usage records in the deviceuse table, mapping each row to a
 * DeviceUseTable whose properties carry the column names. insert writes one record in a
 * transaction, deleteBefore prunes by TimeStamp, and findInTimeRange returns one device's records
 * within a TimeStamp window, newest first. The compiled insert and delete statements are built
 * once in the constructor on the shared database, and the write methods reuse them.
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

import com.obteza.child.log.uselog.DeviceUseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceUseTableDaoImpl implements DeviceUseTableDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<DeviceUseTable> __insertionAdapterOfDeviceUseTable;

   public final SharedSQLiteStatement __preparedStmtOfDeleteByModelDateValue;

   public final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

   public DeviceUseTableDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // OR REPLACE lets a record with an existing key overwrite that row; nullif writes an id of 0
      // as NULL, so a new record is not stored with key 0.
      this.__insertionAdapterOfDeviceUseTable = new EntityInsertionAdapter<DeviceUseTable>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `deviceuse` (`Id`,`ModelAndSn`,`UID`,`Level`,`Date`,`TimeStamp`,`UseType`,`Value`,`Msg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, DeviceUseTable entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getModelAndSn() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getModelAndSn());
            }
            if (entity.getUID() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUID());
            }
            // Level and TimeStamp are bound as longs without a null check; every other field is
            // text and is bound as NULL when missing.
            statement.bindLong(4, entity.getLevel());
            if (entity.getDate() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getDate());
            }
            statement.bindLong(6, entity.getTimeStamp());
            if (entity.getUseType() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getUseType());
            }
            if (entity.getValue() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getValue());
            }
            if (entity.getMsg() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getMsg());
            }
         }
      };
      this.__preparedStmtOfDeleteByModelDateValue = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM deviceuse WHERE ModelAndSn = ? AND Date = ? AND Value = ?";
         }
      };
      this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM deviceuse WHERE TimeStamp < ?";
         }
      };
   }

   @Override
   public void insert(final DeviceUseTable entity) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         // Each record is written in its own transaction; if the adapter throws, endTransaction
         // rolls back because setTransactionSuccessful was never reached.
         this.__insertionAdapterOfDeviceUseTable.insert(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public void deleteBefore(final long timeStamp) {
      this.__db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
      int _argIndex = 1;
      // Only records with TimeStamp below the bound are removed; a record exactly at timeStamp is
      // kept.
      _stmt.bindLong(_argIndex, timeStamp);
      this.__db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // The shared statement is returned even when the delete throws, so later calls can
         // acquire it.
         this.__preparedStmtOfDeleteBefore.release(_stmt);
      }
   }

   @Override
   public List<DeviceUseTable> findInTimeRange(final String modelAndSn, final long startTime,
         final long endTime) {
      // The window is inclusive and ordered newest first: startTime 0 and endTime 500 return rows
      // at 500, 320 and 0 in that order.
      final String _sql = "SELECT * FROM deviceuse WHERE ModelAndSn = ? AND TimeStamp >= ? AND TimeStamp <= ? ORDER BY TimeStamp DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      // Binding NULL here makes ModelAndSn = ? never match, so a null key yields an empty list.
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
        // Column indexes are resolved by name once, and a missing column throws before any row is
        // read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfModelAndSn = CursorUtil.getColumnIndexOrThrow(_cursor, "ModelAndSn");
        final int _cursorIndexOfUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UID");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeStamp");
        final int _cursorIndexOfUseType = CursorUtil.getColumnIndexOrThrow(_cursor, "UseType");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
        final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "Msg");
        // The list is presized to the row count; no matches gives an empty list, not null.
        final List<DeviceUseTable> _result = new ArrayList<DeviceUseTable>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DeviceUseTable _item;
          _item = new DeviceUseTable();
          // Id and Level are read as ints and TimeStamp as a long; each text column keeps a stored
          // NULL as null through the isNull check.
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          if (_cursor.isNull(_cursorIndexOfModelAndSn)) {
            _item.setModelAndSn(null);
          } else {
            _item.setModelAndSn(_cursor.getString(_cursorIndexOfModelAndSn));
          }
          if (_cursor.isNull(_cursorIndexOfUID)) {
            _item.setUID(null);
          } else {
            _item.setUID(_cursor.getString(_cursorIndexOfUID));
          }
          _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _item.setDate(null);
          } else {
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
          }
          _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
          if (_cursor.isNull(_cursorIndexOfUseType)) {
            _item.setUseType(null);
          } else {
            _item.setUseType(_cursor.getString(_cursorIndexOfUseType));
          }
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _item.setValue(null);
          } else {
            _item.setValue(_cursor.getString(_cursorIndexOfValue));
          }
          if (_cursor.isNull(_cursorIndexOfMsg)) {
            _item.setMsg(null);
          } else {
            _item.setMsg(_cursor.getString(_cursorIndexOfMsg));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed and the pooled query released whether mapping succeeds or throws.
        _cursor.close();
        _statement.release();
      }
   }

   /**
    * No type converters are needed for these column types.
    */
   public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
   }
}
