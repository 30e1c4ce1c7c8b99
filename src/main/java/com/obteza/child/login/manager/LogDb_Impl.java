/*
 * Defines the concrete Room database behind five log tables. It builds the SQLite open helper
 * whose callback creates, drops, opens and validates the schema, sets up change tracking over
 * those tables, and hands out one lazily built DAO per table. When the file is opened,
 * RoomOpenHelper either runs createAllTables on a new file or checks an existing file with
 * onValidateSchema. onOpen then records the database and starts the invalidation tracker before
 * any user callbacks run. The DAO getters use this instance as their shared lock and cache each
 * DAO in a volatile field, so every caller gets the same DAO object, while clearAllTables empties
 * all five tables in one transaction and then compacts the file.
 */
package com.obteza.child.login.manager;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.usage.db.AppUseHistoryDao;
import app.usage.db.AppUseHistoryDaoImpl;
import app.usage.db.AppUsageTimeLimitLogDaoImpl;
import app.usage.db.DeviceUseTableDao;
import app.usage.db.DeviceUseTableDaoImpl;
import app.usage.db.InterventionLogDao;
import app.usage.db.InterventionLogDaoImpl;
import app.usage.db.MediaSessionEventDao;
import app.usage.db.MediaSessionEventDaoImpl;
import app.usage.db.TimeLimitLogDao;

/**
 * Implements the abstract DAO accessors of LogDb with cached instances. The SQL in createAllTables
 * and the expected shapes in onValidateSchema describe the same schema, so a change to one must be
 * made in the other, or opening the file fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDb_Impl extends LogDb {
  // Holds null until mediaSessionEventDao first runs. It is volatile so that a thread reading it
  // outside the lock sees a fully built DAO and not a half-initialised reference.
  public volatile MediaSessionEventDao _mediaSessionEventDao;

  // Filled once by appUseHistoryDao, under the same locking pattern.
  public volatile AppUseHistoryDao _appUseHistoryDao;

  // Filled once by deviceUseDao.
  public volatile DeviceUseTableDao _deviceUseTableDao;

  // Filled once by onesecInterventionLogDao.
  public volatile InterventionLogDao _interventionLogDao;

  // Filled once by appUsageTimeLimitDao, which stores an AppUsageTimeLimitLogDaoImpl here.
  public volatile TimeLimitLogDao _timeLimitLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1. RoomOpenHelper compares this number with the version
    // stored in the file to choose between creating the tables, running migrations, or simply
    // opening the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already has some of
        // the tables does not fail. All columns are NOT NULL, so each insert must supply every
        // field; only the AUTOINCREMENT key may be left for SQLite to assign.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mediasessionevent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upload` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `packageLabel` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `eventType` INTEGER NOT NULL, `foregroundState` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appUseHistoryTable` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ModelAndSn` TEXT NOT NULL, `CreateTime` TEXT NOT NULL, `PackageName` TEXT NOT NULL, `ClassName` TEXT NOT NULL, `PackageLabel` TEXT NOT NULL, `VersionName` TEXT NOT NULL, `VersionCode` INTEGER NOT NULL, `Start` TEXT NOT NULL, `StartTimeStamp` INTEGER NOT NULL, `End` TEXT NOT NULL, `EndTimeStamp` INTEGER NOT NULL, `Duration` INTEGER NOT NULL, `UseType` TEXT NOT NULL)");
        // A unique index over four columns. A second row with the same PackageName,
        // StartTimeStamp, EndTimeStamp and UseType breaks it. For example, two rows for one
        // package sharing start 1000, end 2000 and the same UseType cannot both be stored.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appUseHistoryTable_PackageName_StartTimeStamp_EndTimeStamp_UseType` ON `appUseHistoryTable` (`PackageName`, `StartTimeStamp`, `EndTimeStamp`, `UseType`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `onesec_intervention_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ruleId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `interventionTime` INTEGER NOT NULL, `result` INTEGER NOT NULL, `waitDuration` INTEGER NOT NULL, `isDelayed` INTEGER NOT NULL, `delayMinutes` INTEGER NOT NULL, `savedMinutes` INTEGER NOT NULL, `recordDate` INTEGER NOT NULL, `recordWeek` INTEGER NOT NULL, `recordMonth` INTEGER NOT NULL)");
        // These non-unique indexes on ruleId and the record date, week and month columns serve
        // lookups by rule or by period. They permit duplicate values.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_onesec_intervention_log_ruleId` ON `onesec_intervention_log` (`ruleId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_onesec_intervention_log_recordDate` ON `onesec_intervention_log` (`recordDate`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_onesec_intervention_log_recordWeek` ON `onesec_intervention_log` (`recordWeek`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_onesec_intervention_log_recordMonth` ON `onesec_intervention_log` (`recordMonth`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceuse` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ModelAndSn` TEXT NOT NULL, `UID` TEXT NOT NULL, `Level` INTEGER NOT NULL, `Date` TEXT NOT NULL, `TimeStamp` INTEGER NOT NULL, `UseType` TEXT NOT NULL, `Value` TEXT NOT NULL, `Msg` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_time_limit_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ruleId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `lockTime` INTEGER NOT NULL, `lockReason` TEXT NOT NULL, `savedMinutes` INTEGER NOT NULL, `recordDate` INTEGER NOT NULL, `recordWeek` INTEGER NOT NULL, `recordMonth` INTEGER NOT NULL)");
        // Gives the time-limit table the same four non-unique indexes as the intervention log, and
        // onValidateSchema expects all four under these exact names.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_usage_time_limit_log_ruleId` ON `app_usage_time_limit_log` (`ruleId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_usage_time_limit_log_recordDate` ON `app_usage_time_limit_log` (`recordDate`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_usage_time_limit_log_recordWeek` ON `app_usage_time_limit_log` (`recordWeek`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_usage_time_limit_log_recordMonth` ON `app_usage_time_limit_log` (`recordMonth`)");
        // room_master_table keeps the schema identity hash. INSERT OR REPLACE on a fixed id keeps
        // exactly one row, so building the schema again overwrites the stored hash instead of
        // adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal must equal the first hash string passed to RoomOpenHelper below,
        // because the value read back on later opens is compared with it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3bea6908a6dd2b927a306b061dac50d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same five tables createAllTables builds. room_master_table and the indexes are
        // not named here; the indexes go away with their tables.
        _db.execSQL("DROP TABLE IF EXISTS `mediasessionevent`");
        _db.execSQL("DROP TABLE IF EXISTS `appUseHistoryTable`");
        _db.execSQL("DROP TABLE IF EXISTS `onesec_intervention_log`");
        _db.execSQL("DROP TABLE IF EXISTS `deviceuse`");
        _db.execSQL("DROP TABLE IF EXISTS `app_usage_time_limit_log`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded. Here every callback is told of the destructive migration only after the tables
        // are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables have been created on a new file, so callbacks can already write to
        // them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is set up and before callbacks run, so both
        // work against this open database.
        mDatabase = _db;
        // Sets up change tracking on this connection for the five tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration starts, so the migration's schema
        // changes do not run into them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation builds the expected TableInfo for each table by hand, reads the actual shape
        // with TableInfo.read, and compares the two. The map capacity matches the column count, 9
        // here.
        final HashMap<String, TableInfo.Column> _columnsMediasessionevent = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, type affinity, not-null flag, primary key position,
        // default value and origin. Id is primary key column 1; every other column has position 0,
        // meaning it is not part of the key.
        _columnsMediasessionevent.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("packageLabel", new TableInfo.Column("packageLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("foregroundState", new TableInfo.Column("foregroundState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediasessionevent.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table has no foreign keys or indexes, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediasessionevent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediasessionevent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediasessionevent = new TableInfo("mediasessionevent", _columnsMediasessionevent, _foreignKeysMediasessionevent, _indicesMediasessionevent);
        final TableInfo _existingMediasessionevent = TableInfo.read(_db, "mediasessionevent");
        // Returns on the first table that differs, and the message shows the expected and found
        // shapes side by side. Tables later in the sequence are not checked once an earlier one
        // fails.
        if (!_infoMediasessionevent.equals(_existingMediasessionevent)) {
          return new RoomOpenHelper.ValidationResult(false, "mediasessionevent(com.obteza.child.appdata.model.MediaSessionEvent).\n"
                  + " Expected:\n" + _infoMediasessionevent + "\n"
                  + " Found:\n" + _existingMediasessionevent);
        }
        // The same build, read and compare pattern as above, for the 14 columns of
        // appUseHistoryTable.
        final HashMap<String, TableInfo.Column> _columnsAppuseHistoryTable = new HashMap<String, TableInfo.Column>(14);
        _columnsAppuseHistoryTable.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("ModelAndSn", new TableInfo.Column("ModelAndSn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("CreateTime", new TableInfo.Column("CreateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("PackageName", new TableInfo.Column("PackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("ClassName", new TableInfo.Column("ClassName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("PackageLabel", new TableInfo.Column("PackageLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("VersionName", new TableInfo.Column("VersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("VersionCode", new TableInfo.Column("VersionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("Start", new TableInfo.Column("Start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("StartTimeStamp", new TableInfo.Column("StartTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("End", new TableInfo.Column("End", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("EndTimeStamp", new TableInfo.Column("EndTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("Duration", new TableInfo.Column("Duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppuseHistoryTable.put("UseType", new TableInfo.Column("UseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppuseHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppuseHistoryTable = new HashSet<TableInfo.Index>(1);
        // The expected index is unique, with four ascending columns. Its name, column order and
        // unique flag must match what createAllTables produced.
        _indicesAppuseHistoryTable.add(new TableInfo.Index("index_appUseHistoryTable_PackageName_StartTimeStamp_EndTimeStamp_UseType", true, Arrays.asList("PackageName", "StartTimeStamp", "EndTimeStamp", "UseType"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoAppuseHistoryTable = new TableInfo("appUseHistoryTable", _columnsAppuseHistoryTable, _foreignKeysAppuseHistoryTable, _indicesAppuseHistoryTable);
        final TableInfo _existingAppuseHistoryTable = TableInfo.read(_db, "appUseHistoryTable");
        if (!_infoAppuseHistoryTable.equals(_existingAppuseHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "appUseHistoryTable(com.obteza.child.log.notification.AppUseHistoryTable).\n"
                  + " Expected:\n" + _infoAppuseHistoryTable + "\n"
                  + " Found:\n" + _existingAppuseHistoryTable);
        }
        // Checks the intervention log table: 13 columns, with lowercase id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsOnesecInterventionLog = new HashMap<String, TableInfo.Column>(13);
        _columnsOnesecInterventionLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("interventionTime", new TableInfo.Column("interventionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("waitDuration", new TableInfo.Column("waitDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("isDelayed", new TableInfo.Column("isDelayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("delayMinutes", new TableInfo.Column("delayMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("savedMinutes", new TableInfo.Column("savedMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("recordDate", new TableInfo.Column("recordDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("recordWeek", new TableInfo.Column("recordWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecInterventionLog.put("recordMonth", new TableInfo.Column("recordMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnesecInterventionLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnesecInterventionLog = new HashSet<TableInfo.Index>(4);
        // Four single-column, non-unique indexes. Each must exist in the file under exactly this
        // name, or validation fails.
        _indicesOnesecInterventionLog.add(new TableInfo.Index("index_onesec_intervention_log_ruleId", false, Arrays.asList("ruleId"), Arrays.asList("ASC")));
        _indicesOnesecInterventionLog.add(new TableInfo.Index("index_onesec_intervention_log_recordDate", false, Arrays.asList("recordDate"), Arrays.asList("ASC")));
        _indicesOnesecInterventionLog.add(new TableInfo.Index("index_onesec_intervention_log_recordWeek", false, Arrays.asList("recordWeek"), Arrays.asList("ASC")));
        _indicesOnesecInterventionLog.add(new TableInfo.Index("index_onesec_intervention_log_recordMonth", false, Arrays.asList("recordMonth"), Arrays.asList("ASC")));
        final TableInfo _infoOnesecInterventionLog = new TableInfo("onesec_intervention_log", _columnsOnesecInterventionLog, _foreignKeysOnesecInterventionLog, _indicesOnesecInterventionLog);
        final TableInfo _existingOnesecInterventionLog = TableInfo.read(_db, "onesec_intervention_log");
        if (!_infoOnesecInterventionLog.equals(_existingOnesecInterventionLog)) {
          return new RoomOpenHelper.ValidationResult(false, "onesec_intervention_log(com.obteza.child.onesec.model.OnesecInterventionLogEntity).\n"
                  + " Expected:\n" + _infoOnesecInterventionLog + "\n"
                  + " Found:\n" + _existingOnesecInterventionLog);
        }
        // Checks deviceuse, which has no indexes, so an empty index set is expected.
        final HashMap<String, TableInfo.Column> _columnsDeviceuse = new HashMap<String, TableInfo.Column>(9);
        _columnsDeviceuse.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("ModelAndSn", new TableInfo.Column("ModelAndSn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("UID", new TableInfo.Column("UID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("Level", new TableInfo.Column("Level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("TimeStamp", new TableInfo.Column("TimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("UseType", new TableInfo.Column("UseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("Value", new TableInfo.Column("Value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceuse.put("Msg", new TableInfo.Column("Msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceuse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceuse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceuse = new TableInfo("deviceuse", _columnsDeviceuse, _foreignKeysDeviceuse, _indicesDeviceuse);
        final TableInfo _existingDeviceuse = TableInfo.read(_db, "deviceuse");
        if (!_infoDeviceuse.equals(_existingDeviceuse)) {
          return new RoomOpenHelper.ValidationResult(false, "deviceuse(com.obteza.child.log.uselog.DeviceUseTable).\n"
                  + " Expected:\n" + _infoDeviceuse + "\n"
                  + " Found:\n" + _existingDeviceuse);
        }
        // Checks the time-limit log table: 10 columns and the same four-index layout as the
        // intervention log.
        final HashMap<String, TableInfo.Column> _columnsAppUsageTimeLimitLog = new HashMap<String, TableInfo.Column>(10);
        _columnsAppUsageTimeLimitLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("lockTime", new TableInfo.Column("lockTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("lockReason", new TableInfo.Column("lockReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("savedMinutes", new TableInfo.Column("savedMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("recordDate", new TableInfo.Column("recordDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("recordWeek", new TableInfo.Column("recordWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageTimeLimitLog.put("recordMonth", new TableInfo.Column("recordMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUsageTimeLimitLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUsageTimeLimitLog = new HashSet<TableInfo.Index>(4);
        _indicesAppUsageTimeLimitLog.add(new TableInfo.Index("index_app_usage_time_limit_log_ruleId", false, Arrays.asList("ruleId"), Arrays.asList("ASC")));
        _indicesAppUsageTimeLimitLog.add(new TableInfo.Index("index_app_usage_time_limit_log_recordDate", false, Arrays.asList("recordDate"), Arrays.asList("ASC")));
        _indicesAppUsageTimeLimitLog.add(new TableInfo.Index("index_app_usage_time_limit_log_recordWeek", false, Arrays.asList("recordWeek"), Arrays.asList("ASC")));
        _indicesAppUsageTimeLimitLog.add(new TableInfo.Index("index_app_usage_time_limit_log_recordMonth", false, Arrays.asList("recordMonth"), Arrays.asList("ASC")));
        final TableInfo _infoAppUsageTimeLimitLog = new TableInfo("app_usage_time_limit_log", _columnsAppUsageTimeLimitLog, _foreignKeysAppUsageTimeLimitLog, _indicesAppUsageTimeLimitLog);
        final TableInfo _existingAppUsageTimeLimitLog = TableInfo.read(_db, "app_usage_time_limit_log");
        if (!_infoAppUsageTimeLimitLog.equals(_existingAppUsageTimeLimitLog)) {
          return new RoomOpenHelper.ValidationResult(false, "app_usage_time_limit_log(com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity).\n"
                  + " Expected:\n" + _infoAppUsageTimeLimitLog + "\n"
                  + " Found:\n" + _existingAppUsageTimeLimitLog);
        }
        // Reached only when all five tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e3bea6908a6dd2b927a306b061dac50d", "c0256eb93b62f28beb5c8d8424b29c57");
    // The file name comes from the Room configuration. With SupportSQLiteOpenHelper, a null name
    // means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, so the underlying SQLite
    // implementation can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist here, so both maps are empty and only the five base
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can subscribe only to these table names. A write to any of them marks that table
    // as changed for the observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mediasessionevent","appUseHistoryTable","onesec_intervention_log","deviceuse","app_usage_time_limit_log");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    // Fetches the writable connection before the transaction starts, because it is also needed in
    // the finally block for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure part-way rolls every table back to
      // its earlier contents.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mediasessionevent`");
      _db.execSQL("DELETE FROM `appUseHistoryTable`");
      _db.execSQL("DELETE FROM `onesec_intervention_log`");
      _db.execSQL("DELETE FROM `deviceuse`");
      _db.execSQL("DELETE FROM `app_usage_time_limit_log`");
      // Marking success is the last step inside try. If any delete throws, endTransaction rolls
      // back instead of committing.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed before the file
      // maintenance below.
      super.endTransaction();
      // Forces a full WAL checkpoint, moving the deletions from the write-ahead log into the main
      // file before compaction. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it runs only when no outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares. Room uses this
    // to make sure those converters are supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaSessionEventDao.class, MediaSessionEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppUseHistoryDao.class, AppUseHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceUseTableDao.class, DeviceUseTableDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InterventionLogDao.class, InterventionLogDaoImpl.getRequiredConverters());
    // The key is TimeLimitLogDao, but its converter list comes from AppUsageTimeLimitLogDaoImpl,
    // matching the class that appUsageTimeLimitDao creates.
    _typeConvertersMap.put(TimeLimitLogDao.class, AppUsageTimeLimitLogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for this schema, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public MediaSessionEventDao mediaSessionEventDao() {
    // The fast path reads the volatile field without locking. Once it is set, later calls never
    // enter the synchronized block.
    if (_mediaSessionEventDao != null) {
      return _mediaSessionEventDao;
    } else {
      // The lock is this database instance, shared by all five getters, so two threads creating
      // different DAOs at the same moment wait on each other briefly.
      synchronized(this) {
        // The null check is repeated inside the lock because another thread may have created the
        // DAO while this one waited. Without it, two DAO objects could be built.
        if(_mediaSessionEventDao == null) {
          // The DAO receives this database, so its queries run through this instance's open helper
          // and transactions.
          _mediaSessionEventDao = new MediaSessionEventDaoImpl(this);
        }
        return _mediaSessionEventDao;
      }
    }
  }

  @Override
  public AppUseHistoryDao appUseHistoryDao() {
    // The same double-checked pattern as mediaSessionEventDao, here for the app use history table.
    if (_appUseHistoryDao != null) {
      return _appUseHistoryDao;
    } else {
      synchronized(this) {
        if(_appUseHistoryDao == null) {
          _appUseHistoryDao = new AppUseHistoryDaoImpl(this);
        }
        return _appUseHistoryDao;
      }
    }
  }

  @Override
  public DeviceUseTableDao deviceUseDao() {
    // The same double-checked pattern, for the deviceuse table.
    if (_deviceUseTableDao != null) {
      return _deviceUseTableDao;
    } else {
      synchronized(this) {
        if(_deviceUseTableDao == null) {
          _deviceUseTableDao = new DeviceUseTableDaoImpl(this);
        }
        return _deviceUseTableDao;
      }
    }
  }

  @Override
  public InterventionLogDao onesecInterventionLogDao() {
    // The same double-checked pattern, for the intervention log table.
    if (_interventionLogDao != null) {
      return _interventionLogDao;
    } else {
      synchronized(this) {
        if(_interventionLogDao == null) {
          _interventionLogDao = new InterventionLogDaoImpl(this);
        }
        return _interventionLogDao;
      }
    }
  }

  @Override
  public TimeLimitLogDao appUsageTimeLimitDao() {
    // The same double-checked pattern. The field is declared as TimeLimitLogDao but holds an
    // AppUsageTimeLimitLogDaoImpl.
    if (_timeLimitLogDao != null) {
      return _timeLimitLogDao;
    } else {
      synchronized(this) {
        if(_timeLimitLogDao == null) {
          _timeLimitLogDao = new AppUsageTimeLimitLogDaoImpl(this);
        }
        return _timeLimitLogDao;
      }
    }
  }
}
