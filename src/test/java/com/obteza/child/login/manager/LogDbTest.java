package com.obteza.child.login.manager;

import static org.junit.Assert.*;

import com.obteza.child.appdata.model.MediaSessionEvent;
import com.obteza.child.appusage.model.AppUsageTimeLimitLogEntity;
import com.obteza.child.log.uselog.DeviceUseTable;
import com.obteza.child.onesec.model.OnesecInterventionLogEntity;
import java.util.List;
import notice.AppEntry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** log.db 各表经 LogDb 的 DAO 写入并读回，以及 93 天保留期 */
@RunWith(RobolectricTestRunner.class)
public class LogDbTest {
  static final long NOW = System.currentTimeMillis(), OLD = NOW - 100L * 24 * 3600 * 1000;

  @Before
  public void clear() {
    LogDb.Companion.getDatabase().clearAllTables();
  }

  private static void timeLimitLog(long ruleId, long time) {
    AppUsageTimeLimitLogEntity log = new AppUsageTimeLimitLogEntity();
    log.setRuleId(ruleId);
    log.setLockTime(time);
    LogDb.Companion.appUsageTimeLimitDao().insertLog(log);
  }

  private static void interventionLog(long ruleId, long time, int saved) {
    OnesecInterventionLogEntity log = new OnesecInterventionLogEntity();
    log.setRuleId(ruleId);
    log.setInterventionTime(time);
    log.setSavedMinutes(saved);
    LogDb.Companion.onesecInterventionLogDao().insertLog(log);
  }

  private static void deviceUse(long time) {
    DeviceUseTable row = new DeviceUseTable();
    row.setModelAndSn("m");
    row.setTimeStamp(time);
    row.setMsg("msg" + time);
    LogDb.Companion.deviceUseDao().insert(row);
  }

  private static void appUse(long start) {
    AppEntry e = new AppEntry();
    e.setLabel("m"); // 按位置写入 ModelAndSn 列
    e.setUpdateTime(start); // 按位置写入 StartTimeStamp 列
    e.setDataDir("pkg" + start);
    LogDb.Companion.appUseHistoryDao().insertAll(List.of(e));
  }

  private static void mediaEvent(long time) {
    MediaSessionEvent e = new MediaSessionEvent();
    e.setPackageName("pkg");
    e.setTimeStamp(time);
    LogDb.Companion.mediaSessionEventDao().insert(e);
  }

  @Test
  public void timeLimitLogCountsAndSums() {
    timeLimitLog(1, NOW);
    timeLimitLog(1, NOW);
    timeLimitLog(2, NOW);
    timeLimitLog(1, OLD);
    assertEquals(2, LogDb.Companion.appUsageTimeLimitDao().countLogsSince(1, NOW - 1000));
    assertEquals(6, LogDb.Companion.appUsageTimeLimitDao().sumSavedMinutesSince(1, NOW - 1000));
  }

  @Test
  public void interventionLogStatsAndRuleDelete() {
    interventionLog(1, NOW, 5);
    interventionLog(1, NOW, 7);
    interventionLog(1, OLD, 9);
    assertEquals(2, LogDb.Companion.onesecInterventionLogDao().getInterventionCountSince(1, NOW - 1000));
    assertEquals(12, LogDb.Companion.onesecInterventionLogDao().getSavedMinutesSince(1, NOW - 1000));
    LogDb.Companion.onesecInterventionLogDao().deleteLogsByRuleId(1);
    assertEquals(0, LogDb.Companion.onesecInterventionLogDao().countLogsInRange(0, NOW));
  }

  @Test
  public void deviceUseReadBack() {
    deviceUse(NOW);
    assertEquals("msg" + NOW, LogDb.Companion.deviceUseDao().findInTimeRange("m", NOW, NOW).get(0).getMsg());
  }

  @Test
  public void appUseHistoryReadBack() {
    appUse(NOW);
    appUse(NOW); // 唯一索引相同，被忽略
    List<AppEntry> rows = LogDb.Companion.appUseHistoryDao().findInTimeRange("m", NOW, NOW);
    assertEquals(1, rows.size());
    assertEquals("pkg" + NOW, rows.get(0).getDataDir());
  }

  @Test
  public void mediaSessionEventReadBack() {
    mediaEvent(NOW);
    assertEquals("pkg", LogDb.Companion.mediaSessionEventDao().getEventsBetween(NOW, NOW).get(0).getPackageName());
  }

  @Test
  public void retentionRemovesOldRowsKeepsNew() throws Exception {
    for (long t : new long[] {OLD, NOW}) {
      timeLimitLog(1, t);
      interventionLog(1, t, 1);
      deviceUse(t);
      appUse(t);
      mediaEvent(t);
    }
    LogDb.Companion.deleteExpiredData();
    for (int i = 0; i < 100 && LogDb.Companion.mediaSessionEventDao().getEventsBetween(0, OLD).size() > 0; i++) {
      Thread.sleep(50);
    }
    assertEquals(1, LogDb.Companion.appUsageTimeLimitDao().countLogsSince(1, 0));
    assertEquals(1, LogDb.Companion.onesecInterventionLogDao().countLogsInRange(0, NOW));
    assertEquals(1, LogDb.Companion.deviceUseDao().findInTimeRange("m", 0, NOW).size());
    assertEquals(1, LogDb.Companion.appUseHistoryDao().findInTimeRange("m", 0, NOW).size());
    assertEquals(1, LogDb.Companion.mediaSessionEventDao().getEventsBetween(0, NOW).size());
  }
}
