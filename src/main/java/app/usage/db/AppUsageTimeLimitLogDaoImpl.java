/*
 * Stores and queries time-limit lock log rows in the app_usage_time_limit_log table through the
 * Room database passed to the constructor. The constructor builds the insert adapter and reusable
 * delete statements once, and the write methods reuse them. The read methods bind a rule id and a
 * lower bound on lock time, run one aggregate query, and close the cursor and release the query in
 * finally blocks. Each write runs inside a transaction that is marked successful only after its
 * statement finishes, so a thrown exception ends the transaction without committing.
 */
package app.usage.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity;

import java.util.Collections;
import java.util.List;

public final class AppUsageTimeLimitLogDaoImpl implements TimeLimitLogDao {
   /**
    * Database that every query and transaction in this class runs against; the adapter and shared
    * statements below are also bound to it.
    */
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<AppUsageTimeLimitLogEntity> __insertionAdapterOfAppUsageTimeLimitLogEntity;

   public final SharedSQLiteStatement __preparedStmtOfDeleteByRecordDate;

   public final SharedSQLiteStatement __preparedStmtOfDeleteByLockTime;

   public final SharedSQLiteStatement __preparedStmtOfDeleteByRuleId;

   public AppUsageTimeLimitLogDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // Binds an entity to the ten placeholders in column order. nullif writes an id of 0 as NULL,
      // so a new entity is not stored with key 0, and OR REPLACE makes a row whose key already
      // exists overwrite the old row.
      this.__insertionAdapterOfAppUsageTimeLimitLogEntity = new EntityInsertionAdapter<AppUsageTimeLimitLogEntity>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `app_usage_time_limit_log` (`id`,`ruleId`,`packageName`,`appName`,`lockTime`,`lockReason`,`savedMinutes`,`recordDate`,`recordWeek`,`recordMonth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, AppUsageTimeLimitLogEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getRuleId());
            // Text fields go through bindNull when they are null, because bindString does not
            // accept null; the numeric getters are bound directly.
            if (entity.getPackageName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getPackageName());
            }
            if (entity.getAppName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getAppName());
            }
            statement.bindLong(5, entity.getLockTime());
            if (entity.getLockReason() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getLockReason());
            }
            statement.bindLong(7, entity.getSavedMinutes());
            statement.bindLong(8, entity.getRecordDate());
            statement.bindLong(9, entity.getRecordWeek());
            statement.bindLong(10, entity.getRecordMonth());
         }
      };
      this.__preparedStmtOfDeleteByRecordDate = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM app_usage_time_limit_log WHERE recordDate < ?";
         }
      };
      this.__preparedStmtOfDeleteByLockTime = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM app_usage_time_limit_log WHERE lockTime < ?";
         }
      };
      this.__preparedStmtOfDeleteByRuleId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM app_usage_time_limit_log WHERE ruleId = ?";
         }
      };
   }

   @Override
   public int countLogsSince(final long ruleId, final long fromTime) {
      // Counts the rule's rows whose lockTime is at or after fromTime; the bound is inclusive, so
      // a lock logged exactly at fromTime is counted.
      final String _sql = "SELECT COUNT(*) FROM app_usage_time_limit_log WHERE ruleId = ? AND lockTime >= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, ruleId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, fromTime);
      // Room's guard against running this blocking query while a suspending transaction is open on
      // the thread.
      this.__db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT(*) always yields one row, so the 0 fallback only covers an unexpected empty
        // cursor.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        // The cursor is closed and the pooled query released even if reading throws, so the query
        // object can be acquired again.
        _cursor.close();
        _statement.release();
      }
   }

   @Override
   public int sumSavedMinutesSince(final long ruleId, final long fromTime) {
      // COALESCE turns the NULL that SUM returns when no row matches into 0. For example, rows
      // saving 10 and 25 minutes at or after fromTime give 35, and no matching rows give 0.
      final String _sql = "SELECT COALESCE(SUM(savedMinutes), 0) FROM app_usage_time_limit_log WHERE ruleId = ? AND lockTime >= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, ruleId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, fromTime);
      this.__db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   @Override
   public long insertLog(final AppUsageTimeLimitLogEntity log) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      long _result;
      try {
         // Returns the row id SQLite assigns to the inserted or replacing row; the insert runs
         // inside the transaction begun above.
         _result = this.__insertionAdapterOfAppUsageTimeLimitLogEntity.insertAndReturnId(log);
         this.__db.setTransactionSuccessful();
      } finally {
         // endTransaction commits only if setTransactionSuccessful was reached; an exception from
         // the insert skips that call and rolls back.
         this.__db.endTransaction();
      }
      return _result;
   }

   @Override
   public void deleteByLockTime(final long beforeTime) {
      this.__db.assertNotSuspendingTransaction();
      // Borrows the shared compiled delete statement; the finally block hands it back so the next
      // call can reuse it.
      final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLockTime.acquire();
      int _argIndex = 1;
      // The comparison is strictly less-than: with beforeTime 1000, a row locked at 999 is deleted
      // and a row at 1000 is kept.
      _stmt.bindLong(_argIndex, beforeTime);
      this.__db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByLockTime.release(_stmt);
      }
   }

   /**
    * No type converters are needed because every bound or read value is a plain long, int or
    * string.
    */
   public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
   }
}
