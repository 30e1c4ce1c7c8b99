package app.usage.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obteza.child.onesec.model.OnesecInterventionLogEntity;

import java.util.Collections;
import java.util.List;

/**
 * 干预日志表 onesec_intervention_log 的 DAO 实现。时间条件都按 interventionTime 计算。
 */
public final class InterventionLogDaoImpl implements InterventionLogDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<OnesecInterventionLogEntity> __insertionAdapterOfOnesecInterventionLogEntity;

   public final SharedSQLiteStatement __preparedStmtOfDeleteLogsInRange;

   public final SharedSQLiteStatement __preparedStmtOfDeleteLogsBefore;

   public final SharedSQLiteStatement __preparedStmtOfDeleteLogById;

   public final SharedSQLiteStatement __preparedStmtOfDeleteLogsByRuleId;

   public InterventionLogDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfOnesecInterventionLogEntity = new EntityInsertionAdapter<OnesecInterventionLogEntity>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `onesec_intervention_log` (`id`,`ruleId`,`packageName`,`appName`,`interventionTime`,`result`,`waitDuration`,`isDelayed`,`delayMinutes`,`savedMinutes`,`recordDate`,`recordWeek`,`recordMonth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, OnesecInterventionLogEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getRuleId());
            statement.bindString(3, entity.getPackageName());
            statement.bindString(4, entity.getAppName());
            statement.bindLong(5, entity.getInterventionTime());
            statement.bindLong(6, entity.getResult());
            statement.bindLong(7, entity.getWaitDuration());
            statement.bindLong(8, entity.isDelayed() ? 1L : 0L);
            statement.bindLong(9, entity.getDelayMinutes());
            statement.bindLong(10, entity.getSavedMinutes());
            statement.bindLong(11, entity.getRecordDate());
            statement.bindLong(12, entity.getRecordWeek());
            statement.bindLong(13, entity.getRecordMonth());
         }
      };
      this.__preparedStmtOfDeleteLogsInRange = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM onesec_intervention_log WHERE interventionTime >= ? AND interventionTime <= ?";
         }
      };
      this.__preparedStmtOfDeleteLogsBefore = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM onesec_intervention_log WHERE interventionTime < ?";
         }
      };
      this.__preparedStmtOfDeleteLogById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM onesec_intervention_log WHERE id = ?";
         }
      };
      this.__preparedStmtOfDeleteLogsByRuleId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM onesec_intervention_log WHERE ruleId = ?";
         }
      };
   }

   @Override
   public long insertLog(final OnesecInterventionLogEntity log) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         final long _result = this.__insertionAdapterOfOnesecInterventionLogEntity.insertAndReturnId(log);
         this.__db.setTransactionSuccessful();
         return _result;
      } finally {
         this.__db.endTransaction();
      }
   }

   // 执行删除语句，按顺序绑定 long 参数，返回删除的行数
   private int __delete(final SharedSQLiteStatement statement, final long... args) {
      this.__db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = statement.acquire();
      for (int _i = 0; _i < args.length; _i++) {
         _stmt.bindLong(_i + 1, args[_i]);
      }
      this.__db.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
         return _result;
      } finally {
         this.__db.endTransaction();
         statement.release(_stmt);
      }
   }

   @Override
   public int deleteLogsInRange(final long startTime, final long endTime) {
      return __delete(__preparedStmtOfDeleteLogsInRange, startTime, endTime);
   }

   @Override
   public void deleteLogsBefore(final long before) {
      __delete(__preparedStmtOfDeleteLogsBefore, before);
   }

   @Override
   public void deleteLogById(final long logId) {
      __delete(__preparedStmtOfDeleteLogById, logId);
   }

   @Override
   public void deleteLogsByRuleId(final long ruleId) {
      __delete(__preparedStmtOfDeleteLogsByRuleId, ruleId);
   }

   // 执行只返回一个整数的查询，无结果时为 0
   private int __queryInt(final String sql, final long first, final long second) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
      _statement.bindLong(1, first);
      _statement.bindLong(2, second);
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
   public int countLogsInRange(final long startTime, final long endTime) {
      return __queryInt("SELECT COUNT(*) FROM onesec_intervention_log WHERE interventionTime >= ? AND interventionTime <= ?", startTime, endTime);
   }

   @Override
   public int getInterventionCountSince(final long ruleId, final long since) {
      return __queryInt("SELECT COUNT(*) FROM onesec_intervention_log WHERE ruleId = ? AND interventionTime >= ?", ruleId, since);
   }

   @Override
   public int getSavedMinutesSince(final long ruleId, final long since) {
      return __queryInt("SELECT COALESCE(SUM(savedMinutes), 0) FROM onesec_intervention_log WHERE ruleId = ? AND interventionTime >= ?", ruleId, since);
   }

   // 本 DAO 不需要类型转换器
   public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
   }
}
