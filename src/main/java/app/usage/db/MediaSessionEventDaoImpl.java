package app.usage.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obteza.child.appdata.model.MediaSessionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 媒体会话事件表 mediasessionevent 的 DAO 实现。
 */
public final class MediaSessionEventDaoImpl implements MediaSessionEventDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<MediaSessionEvent> __insertionAdapterOfMediaSessionEvent;

   public final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

   public MediaSessionEventDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfMediaSessionEvent = new EntityInsertionAdapter<MediaSessionEvent>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `mediasessionevent` (`Id`,`upload`,`packageName`,`packageLabel`,`versionCode`,`versionName`,`eventType`,`foregroundState`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, MediaSessionEvent entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getUpload() ? 1L : 0L);
            statement.bindString(3, entity.getPackageName());
            statement.bindString(4, entity.getPackageLabel());
            statement.bindLong(5, entity.getVersionCode());
            statement.bindString(6, entity.getVersionName());
            statement.bindLong(7, entity.getEventType());
            statement.bindLong(8, entity.getForegroundState());
            statement.bindLong(9, entity.getTimeStamp());
         }
      };
      this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM mediasessionevent WHERE timeStamp < ?";
         }
      };
   }

   @Override
   public void insert(final MediaSessionEvent event) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         this.__insertionAdapterOfMediaSessionEvent.insert(event);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public void deleteBefore(final long time) {
      this.__db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
      _stmt.bindLong(1, time);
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
   public List<MediaSessionEvent> getEventsBetween(final long start, final long end) {
      // 两端都包含，按时间先后排列
      final String _sql = "SELECT * FROM mediasessionevent WHERE timeStamp >= ? AND timeStamp <= ? ORDER BY timeStamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, start);
      _statement.bindLong(2, end);
      this.__db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
        final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
        final int _cursorIndexOfPackageLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "packageLabel");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
        final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
        final int _cursorIndexOfForegroundState = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundState");
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
        final List<MediaSessionEvent> _result = new ArrayList<MediaSessionEvent>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MediaSessionEvent _item = new MediaSessionEvent();
          _item.setId(_cursor.getLong(_cursorIndexOfId));
          _item.setUpload(_cursor.getInt(_cursorIndexOfUpload) != 0);
          _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
          _item.setPackageLabel(_cursor.getString(_cursorIndexOfPackageLabel));
          _item.setVersionCode(_cursor.getLong(_cursorIndexOfVersionCode));
          _item.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
          _item.setEventType(_cursor.getInt(_cursorIndexOfEventType));
          _item.setForegroundState(_cursor.getInt(_cursorIndexOfForegroundState));
          _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
   }

   // 本 DAO 不需要类型转换器
   public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
   }
}
