/*
 * Implements a Room database at schema version 1 with five tables: app_group, locktaskconfig,
 * onesec_rule, app_usage_rule and lock_screen_theme. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates those tables, then passes it to the configured
 * SQLite helper factory. createInvalidationTracker watches the same five tables so that queries
 * observing them are told about writes. Each DAO accessor builds its DAO lazily, at most once per
 * database instance, and passes this database in. Table names, columns, defaults and the unique
 * uuid indexes are repeated in createAllTables, onValidateSchema, dropAllTables, clearAllTables
 * and createInvalidationTracker, so a schema change must touch all of them together.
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

import app.usage.db.AppGroupDao;
import app.usage.db.AppGroupDaoImpl;
import app.usage.db.AppUsageRuleDao;
import app.usage.db.AppUsageRuleDaoImpl;
import app.usage.db.LockScreenThemeDao;
import app.usage.db.LockScreenThemeDaoImpl;
import app.usage.db.LockTaskConfigDao;
import app.usage.db.LockTaskConfigDaoImpl;
import app.usage.db.OnesecRuleDao;
import app.usage.db.RuleDaoImpl;

/**
 * Concrete database behind AppDb; Room drives the delegate callbacks below, while the rest of the
 * app reaches the tables through the five DAO accessors at the end.
 */
public final class AppDb_Impl extends AppDb {
  /**
   * Each DAO field stays null until its accessor first runs and then holds that one instance;
   * volatile lets the unlocked fast-path read in the accessor see a fully built object written by
   * another thread.
   */
  public volatile AppGroupDao _appGroupDao;

  /**
   * Filled by lockTaskDao().
   */
  public volatile LockTaskConfigDao _lockTaskConfigDao;

  /**
   * Filled by onesecRuleDao(), which stores a RuleDaoImpl here.
   */
  public volatile OnesecRuleDao _onesecRuleDao;

  /**
   * Filled by appUsageRuleDao().
   */
  public volatile AppUsageRuleDao _appUsageRuleDao;

  /**
   * Filled by lockScreenThemeDao().
   */
  public volatile LockScreenThemeDao _lockScreenThemeDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) fixes the schema version at 1; the two strings passed after the delegate are the
    // identity hash and legacy hash, which RoomOpenHelper compares with the row stored in
    // room_master_table to detect a schema that changed without a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every table pairs an INTEGER AUTOINCREMENT id with a separate uuid column backed by a
        // unique index, so two rows can never share a uuid; IF NOT EXISTS makes re-running the
        // statement a no-op for existing tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `groupName` TEXT NOT NULL, `groupType` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `packageNames` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_group_uuid` ON `app_group` (`uuid`)");
        // The DEFAULT clauses here (0 for sortOrder and taskDelayTime, '' for the per-day text
        // columns) must match the default strings declared for this table in onValidateSchema, or
        // validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locktaskconfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `taskName` TEXT NOT NULL, `taskState` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, `taskDelayTime` INTEGER NOT NULL DEFAULT 0, `startTimeType` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `startTiming` INTEGER NOT NULL, `startTimePerDay` TEXT NOT NULL DEFAULT '', `endTimeType` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `endTiming` INTEGER NOT NULL, `tomatoStudyDuration` INTEGER NOT NULL, `tomatoRestDuration` INTEGER NOT NULL, `tomatoCycleCount` INTEGER NOT NULL, `tomatoCurrentCycle` INTEGER NOT NULL, `currentPhaseEndTime` INTEGER NOT NULL, `endTimePerDay` TEXT NOT NULL DEFAULT '', `lockType` INTEGER NOT NULL, `lockIntensity` INTEGER NOT NULL, `whitelistPackages` TEXT NOT NULL, `blacklistPackages` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_locktaskconfig_uuid` ON `locktaskconfig` (`uuid`)");
        // restrictionType and isAvailableTimeRange default to 1 in this table, while
        // app_usage_rule declares restrictionType with no default; each table's validation block
        // mirrors its own statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `onesec_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `ruleName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, `delayDuration` INTEGER NOT NULL, `restrictionType` INTEGER NOT NULL DEFAULT 1, `timeLimitPerDay` TEXT NOT NULL DEFAULT '', `timeRangePerDay` TEXT NOT NULL DEFAULT '', `isAvailableTimeRange` INTEGER NOT NULL DEFAULT 1, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `lastInterventionTime` INTEGER NOT NULL DEFAULT 0, `delayReminderTime` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_onesec_rule_uuid` ON `onesec_rule` (`uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `ruleName` TEXT NOT NULL, `ruleType` INTEGER NOT NULL DEFAULT 0, `packageNames` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, `restrictionType` INTEGER NOT NULL, `timeLimitPerDay` TEXT NOT NULL DEFAULT '', `timeLimitMode` INTEGER NOT NULL DEFAULT 1, `timeRangePerDay` TEXT NOT NULL DEFAULT '', `isAvailableTimeRange` INTEGER NOT NULL DEFAULT 1, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_usage_rule_uuid` ON `app_usage_rule` (`uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lock_screen_theme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `backgroundType` TEXT NOT NULL, `backgroundPath` TEXT NOT NULL, `musicPath` TEXT NOT NULL, `topText` TEXT NOT NULL, `middleText` TEXT NOT NULL, `bottomText` TEXT NOT NULL, `useVideoAudio` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lock_screen_theme_uuid` ON `lock_screen_theme` (`uuid`)");
        // room_master_table holds a single row with id 42 whose identity_hash must equal the
        // identity hash handed to RoomOpenHelper; INSERT OR REPLACE overwrites any older row
        // rather than failing on the fixed id.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2426dbe6724a68ac6ab778724dfda6c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // later rewrites its row.
        db.execSQL("DROP TABLE IF EXISTS `app_group`");
        db.execSQL("DROP TABLE IF EXISTS `locktaskconfig`");
        db.execSQL("DROP TABLE IF EXISTS `onesec_rule`");
        db.execSQL("DROP TABLE IF EXISTS `app_usage_rule`");
        db.execSQL("DROP TABLE IF EXISTS `lock_screen_theme`");
        // mCallbacks is read into a local once and is null when no callbacks were registered,
        // hence the null check before the loop.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            // Listeners hear about the destructive migration only after all five tables have been
            // dropped.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after the tables are first created on a new database file and simply forwards the
        // event to every registered callback.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be assigned before internalInitInvalidationTracker sets up tracking on
        // this connection; callbacks run last so they see a fully initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before a migration runs; no table here declares FTS, so
        // normally there is nothing to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration, because there are no FTS triggers or views to
      // rebuild.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks each table in turn by building the expected TableInfo and comparing it with
      // TableInfo.read on the live database; it returns at the first mismatch, so only one table
      // is reported per failed open, with both expected and found layouts in the message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column takes name, type affinity, notNull, primary-key position (1 only for
        // id, 0 otherwise), default as SQL text, and origin; the map's initial capacity of 9
        // equals the column count.
        final HashMap<String, TableInfo.Column> _columnsAppGroup = new HashMap<String, TableInfo.Column>(9);
        _columnsAppGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("packageNames", new TableInfo.Column("packageNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppGroup.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys exist, so the expected set is empty and any foreign key on the live
        // table would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppGroup = new HashSet<TableInfo.Index>(1);
        // Must match the index created beside the table: same name, unique, on uuid ascending.
        _indicesAppGroup.add(new TableInfo.Index("index_app_group_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAppGroup = new TableInfo("app_group", _columnsAppGroup, _foreignKeysAppGroup, _indicesAppGroup);
        final TableInfo _existingAppGroup = TableInfo.read(db, "app_group");
        if (!_infoAppGroup.equals(_existingAppGroup)) {
          // The message names the table and its entity class, then both schema dumps, so a failed
          // open shows exactly which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "app_group(com.obteza.child.data.model.AppGroupModel).\n"
                  + " Expected:\n" + _infoAppGroup + "\n"
                  + " Found:\n" + _existingAppGroup);
        }
        // Capacity 26 matches the locktaskconfig column count; the two per-day text columns expect
        // the default written as the SQL literal '' (quotes included), matching DEFAULT '' in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsLocktaskconfig = new HashMap<String, TableInfo.Column>(26);
        _columnsLocktaskconfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("taskState", new TableInfo.Column("taskState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A default of "0" must be spelled exactly as in the CREATE statement, because the
        // comparison uses the default text as well as the type.
        _columnsLocktaskconfig.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("taskDelayTime", new TableInfo.Column("taskDelayTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("startTimeType", new TableInfo.Column("startTimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("startTiming", new TableInfo.Column("startTiming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("startTimePerDay", new TableInfo.Column("startTimePerDay", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("endTimeType", new TableInfo.Column("endTimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("endTiming", new TableInfo.Column("endTiming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("tomatoStudyDuration", new TableInfo.Column("tomatoStudyDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("tomatoRestDuration", new TableInfo.Column("tomatoRestDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("tomatoCycleCount", new TableInfo.Column("tomatoCycleCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("tomatoCurrentCycle", new TableInfo.Column("tomatoCurrentCycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("currentPhaseEndTime", new TableInfo.Column("currentPhaseEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("endTimePerDay", new TableInfo.Column("endTimePerDay", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("lockType", new TableInfo.Column("lockType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("lockIntensity", new TableInfo.Column("lockIntensity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("whitelistPackages", new TableInfo.Column("whitelistPackages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("blacklistPackages", new TableInfo.Column("blacklistPackages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocktaskconfig.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocktaskconfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocktaskconfig = new HashSet<TableInfo.Index>(1);
        _indicesLocktaskconfig.add(new TableInfo.Index("index_locktaskconfig_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoLocktaskconfig = new TableInfo("locktaskconfig", _columnsLocktaskconfig, _foreignKeysLocktaskconfig, _indicesLocktaskconfig);
        final TableInfo _existingLocktaskconfig = TableInfo.read(db, "locktaskconfig");
        if (!_infoLocktaskconfig.equals(_existingLocktaskconfig)) {
          return new RoomOpenHelper.ValidationResult(false, "locktaskconfig(com.obteza.child.home.model.LockTaskConfig).\n"
                  + " Expected:\n" + _infoLocktaskconfig + "\n"
                  + " Found:\n" + _existingLocktaskconfig);
        }
        // Fifteen columns; restrictionType and isAvailableTimeRange expect default "1" and the
        // time text columns expect '', as in this table's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOnesecRule = new HashMap<String, TableInfo.Column>(15);
        _columnsOnesecRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("ruleName", new TableInfo.Column("ruleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("delayDuration", new TableInfo.Column("delayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("restrictionType", new TableInfo.Column("restrictionType", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("timeLimitPerDay", new TableInfo.Column("timeLimitPerDay", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("timeRangePerDay", new TableInfo.Column("timeRangePerDay", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("isAvailableTimeRange", new TableInfo.Column("isAvailableTimeRange", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lastInterventionTime and delayReminderTime default to 0 so that inserts which leave them
        // out still satisfy NOT NULL.
        _columnsOnesecRule.put("lastInterventionTime", new TableInfo.Column("lastInterventionTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOnesecRule.put("delayReminderTime", new TableInfo.Column("delayReminderTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnesecRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnesecRule = new HashSet<TableInfo.Index>(1);
        _indicesOnesecRule.add(new TableInfo.Index("index_onesec_rule_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoOnesecRule = new TableInfo("onesec_rule", _columnsOnesecRule, _foreignKeysOnesecRule, _indicesOnesecRule);
        final TableInfo _existingOnesecRule = TableInfo.read(db, "onesec_rule");
        if (!_infoOnesecRule.equals(_existingOnesecRule)) {
          return new RoomOpenHelper.ValidationResult(false, "onesec_rule(com.obteza.child.onesec.model.OnesecRuleEntity).\n"
                  + " Expected:\n" + _infoOnesecRule + "\n"
                  + " Found:\n" + _existingOnesecRule);
        }
        // Fourteen columns; here restrictionType has a null default while ruleType defaults to "0"
        // and timeLimitMode to "1", matching app_usage_rule's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAppUsageRule = new HashMap<String, TableInfo.Column>(14);
        _columnsAppUsageRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("ruleName", new TableInfo.Column("ruleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("ruleType", new TableInfo.Column("ruleType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("packageNames", new TableInfo.Column("packageNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Unlike onesec_rule, restrictionType has no default in this table, so every insert has to
        // supply it.
        _columnsAppUsageRule.put("restrictionType", new TableInfo.Column("restrictionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("timeLimitPerDay", new TableInfo.Column("timeLimitPerDay", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("timeLimitMode", new TableInfo.Column("timeLimitMode", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("timeRangePerDay", new TableInfo.Column("timeRangePerDay", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("isAvailableTimeRange", new TableInfo.Column("isAvailableTimeRange", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsageRule.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUsageRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUsageRule = new HashSet<TableInfo.Index>(1);
        _indicesAppUsageRule.add(new TableInfo.Index("index_app_usage_rule_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAppUsageRule = new TableInfo("app_usage_rule", _columnsAppUsageRule, _foreignKeysAppUsageRule, _indicesAppUsageRule);
        final TableInfo _existingAppUsageRule = TableInfo.read(db, "app_usage_rule");
        if (!_infoAppUsageRule.equals(_existingAppUsageRule)) {
          return new RoomOpenHelper.ValidationResult(false, "app_usage_rule(com.obteza.child.appusage.model.AppUsageRuleEntity).\n"
                  + " Expected:\n" + _infoAppUsageRule + "\n"
                  + " Found:\n" + _existingAppUsageRule);
        }
        // Fourteen columns for lock_screen_theme; only sortOrder carries a default ("0"), and
        // every text column is NOT NULL with no default.
        final HashMap<String, TableInfo.Column> _columnsLockScreenTheme = new HashMap<String, TableInfo.Column>(14);
        _columnsLockScreenTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("backgroundType", new TableInfo.Column("backgroundType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("backgroundPath", new TableInfo.Column("backgroundPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("musicPath", new TableInfo.Column("musicPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("topText", new TableInfo.Column("topText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("middleText", new TableInfo.Column("middleText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("bottomText", new TableInfo.Column("bottomText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("useVideoAudio", new TableInfo.Column("useVideoAudio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockScreenTheme.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockScreenTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockScreenTheme = new HashSet<TableInfo.Index>(1);
        _indicesLockScreenTheme.add(new TableInfo.Index("index_lock_screen_theme_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoLockScreenTheme = new TableInfo("lock_screen_theme", _columnsLockScreenTheme, _foreignKeysLockScreenTheme, _indicesLockScreenTheme);
        final TableInfo _existingLockScreenTheme = TableInfo.read(db, "lock_screen_theme");
        if (!_infoLockScreenTheme.equals(_existingLockScreenTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "lock_screen_theme(com.obteza.child.home.model.LockScreenTheme).\n"
                  + " Expected:\n" + _infoLockScreenTheme + "\n"
                  + " Found:\n" + _existingLockScreenTheme);
        }
        // Reached only when all five tables matched; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f2426dbe6724a68ac6ab778724dfda6c", "2d4f8b589339b6c0edfe56034b3af211");
    // Wraps the Room callback in a SupportSQLiteOpenHelper configuration using the app context and
    // the database name from the DatabaseConfiguration; the factory chosen in that configuration
    // builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views that depend on
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These five names must list every table that queries read; a table missing here would not
    // notify observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_group","locktaskconfig","onesec_rule","app_usage_rule","lock_screen_theme");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in a single transaction, so either every table is emptied or, if any
      // delete throws, none are.
      super.beginTransaction();
      // DELETE FROM clears rows but leaves the AUTOINCREMENT counters in sqlite_sequence, so new
      // ids continue above the old maximum.
      _db.execSQL("DELETE FROM `app_group`");
      _db.execSQL("DELETE FROM `locktaskconfig`");
      _db.execSQL("DELETE FROM `onesec_rule`");
      _db.execSQL("DELETE FROM `app_usage_rule`");
      _db.execSQL("DELETE FROM `lock_screen_theme`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached and otherwise rolls
      // back; the cleanup after it runs on both paths.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file; the returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when the caller still
      // holds an outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that they were supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppGroupDao.class, AppGroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LockTaskConfigDao.class, LockTaskConfigDaoImpl.getRequiredConverters());
    // OnesecRuleDao is paired with RuleDaoImpl, the same class onesecRuleDao() creates.
    _typeConvertersMap.put(OnesecRuleDao.class, RuleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppUsageRuleDao.class, AppUsageRuleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LockScreenThemeDao.class, LockScreenThemeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are supplied, so any move past schema version 1 must come from migrations
    // or fallbacks set up elsewhere.
    return Arrays.asList();
  }

  /**
   * Double-checked locking: the first read skips the lock once the DAO exists, and the second
   * check inside the lock stops two threads that both saw null from each building an instance.
   */
  @Override
  public AppGroupDao groupDao() {
    if (_appGroupDao != null) {
      return _appGroupDao;
    } else {
      // All five accessors lock on this same database object, so first-time creation of different
      // DAOs is serialised too.
      synchronized(this) {
        if(_appGroupDao == null) {
          _appGroupDao = new AppGroupDaoImpl(this);
        }
        return _appGroupDao;
      }
    }
  }

  @Override
  public AppUsageRuleDao appUsageRuleDao() {
    // Same lazy single-instance pattern as groupDao(), caching into _appUsageRuleDao.
    if (_appUsageRuleDao != null) {
      return _appUsageRuleDao;
    } else {
      synchronized(this) {
        if(_appUsageRuleDao == null) {
          _appUsageRuleDao = new AppUsageRuleDaoImpl(this);
        }
        return _appUsageRuleDao;
      }
    }
  }

  @Override
  public LockScreenThemeDao lockScreenThemeDao() {
    // Same lazy pattern, caching a LockScreenThemeDaoImpl in _lockScreenThemeDao.
    if (_lockScreenThemeDao != null) {
      return _lockScreenThemeDao;
    } else {
      synchronized(this) {
        if(_lockScreenThemeDao == null) {
          _lockScreenThemeDao = new LockScreenThemeDaoImpl(this);
        }
        return _lockScreenThemeDao;
      }
    }
  }

  @Override
  public LockTaskConfigDao lockTaskDao() {
    // Same lazy pattern, caching a LockTaskConfigDaoImpl in _lockTaskConfigDao.
    if (_lockTaskConfigDao != null) {
      return _lockTaskConfigDao;
    } else {
      synchronized(this) {
        if(_lockTaskConfigDao == null) {
          _lockTaskConfigDao = new LockTaskConfigDaoImpl(this);
        }
        return _lockTaskConfigDao;
      }
    }
  }

  @Override
  public OnesecRuleDao onesecRuleDao() {
    // Same lazy pattern, but the instance created for the OnesecRuleDao interface is a
    // RuleDaoImpl.
    if (_onesecRuleDao != null) {
      return _onesecRuleDao;
    } else {
      synchronized(this) {
        if(_onesecRuleDao == null) {
          _onesecRuleDao = new RuleDaoImpl(this);
        }
        return _onesecRuleDao;
      }
    }
  }
}
