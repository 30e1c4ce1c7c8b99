package com.obteza.child.login.manager;

import static org.junit.Assert.*;

import app.usage.db.*;
import com.obteza.child.appusage.model.AppUsageRuleEntity;
import com.obteza.child.data.model.AppGroupModel;
import com.obteza.child.home.model.*;
import com.obteza.child.onesec.model.OnesecRuleEntity;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** app.db 各表经 AppDb 的 DAO 写入并读回 */
@RunWith(RobolectricTestRunner.class)
public class AppDbTest {
  @Before
  public void clear() {
    AppDb.Companion.requireDatabase().clearAllTables();
  }

  private static LockTaskConfig task(String state, int startTimeType, long startTime) {
    LockTaskConfig t = new LockTaskConfig();
    t.setTaskState(state);
    t.setStartTimeType(startTimeType);
    t.setStartTime(startTime);
    t.setCompleteTime(startTime);
    t.setId(AppDb.Companion.lockTaskDao().insert(t));
    return t;
  }

  private static List<String> uuids(List<LockTaskConfig> list) {
    List<String> out = new ArrayList<>();
    for (LockTaskConfig t : list) out.add(t.getUuid());
    return out;
  }

  @Test
  public void taskQueriesServeTemplatesSchedulerAndHistory() {
    LockTaskConfigDao dao = AppDb.Companion.lockTaskDao();
    LockTaskConfig quick = task("template", 0, 0), timing = task("template", 2, 0);
    LockTaskConfig pending2 = task("pending", 1, 2000), pending1 = task("pending", 1, 1000);
    LockTaskConfig active = task("active", 0, 10), paused = task("paused", 0, 20);
    LockTaskConfig done1 = task("completed", 0, 100), done2 = task("completed", 0, 200);
    assertEquals(List.of(quick.getUuid()), uuids(dao.getQuickTemplates()));
    assertEquals(List.of(timing.getUuid()), uuids(dao.getTimingTemplates()));
    assertEquals(List.of(pending1.getUuid(), pending2.getUuid()), uuids(dao.getPending()));
    assertEquals(List.of(active.getUuid()), uuids(dao.getActiveTasks()));
    assertEquals(List.of(paused.getUuid()), uuids(dao.getPausedTasks()));
    assertEquals(2, dao.countCompleted());
    assertEquals(List.of(done2.getUuid(), done1.getUuid()), uuids(dao.getCompletedPage(Integer.MAX_VALUE, 0)));
    assertEquals(List.of(done1.getUuid()), uuids(dao.getCompletedBetween(50, 150)));

    quick.setDefault(true);
    dao.update(quick);
    assertEquals(quick.getUuid(), dao.getDefaultTemplate().getUuid());
    dao.clearTemplateDefault();
    assertNull(dao.getDefaultTemplate());

    // 周期任务：每天 00:00 开始，下次开始是明天 0 点
    TaskTimeItemTo at = new TaskTimeItemTo();
    at.setTimeString("00:00");
    List<TaskTimeItem> week = new ArrayList<>();
    for (int d = 1; d <= 7; d++) {
      TaskTimeItem item = new TaskTimeItem();
      item.setWeekDay(d);
      item.setTimes(List.of(at));
      week.add(item);
    }
    pending1.setStartTimePerDayList(week);
    dao.update(pending1);
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_YEAR, 1);
    tomorrow.set(Calendar.HOUR_OF_DAY, 0);
    tomorrow.set(Calendar.MINUTE, 0);
    tomorrow.set(Calendar.SECOND, 0);
    tomorrow.set(Calendar.MILLISECOND, 0);
    assertEquals(tomorrow.getTimeInMillis(), dao.getById(pending1.getId()).calculateNextCycleStartTime());
  }

  private static LockScreenTheme theme(String name) {
    LockScreenTheme t = new LockScreenTheme();
    t.setName(name);
    t.setId(AppDb.Companion.lockScreenThemeDao().insert(t));
    return t;
  }

  @Test
  public void themeDefaultSwitches() {
    LockScreenThemeDao dao = AppDb.Companion.lockScreenThemeDao();
    LockScreenTheme a = theme("a"), b = theme("b");
    assertNull(dao.findCurrent());
    dao.setDefault(a.getId());
    assertEquals("a", dao.findCurrent().getName());
    dao.clearDefault();
    dao.setDefault(b.getId());
    assertEquals("b", dao.findCurrent().getName());
    assertFalse(dao.findById(a.getId()).isDefault());
    assertEquals(List.of(-1L), dao.insertAll(List.of(a))); // 批量插入，uuid 已存在被忽略
    dao.delete(a);
    assertEquals(1, dao.getAll().size());
  }

  @Test
  public void appGroupDefaultPerType() {
    AppGroupDao dao = AppDb.Companion.groupDao();
    AppGroupModel g1 = new AppGroupModel(), g2 = new AppGroupModel(), black = new AppGroupModel();
    g1.setPackageNameList(List.of("a.b", "c.d"));
    g2.setDefault(true);
    black.setGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST);
    g1.setId(dao.insert(g1));
    g2.setId(dao.insert(g2));
    dao.insert(black);
    assertEquals(2, dao.countByGroupType(0));
    assertEquals(List.of("a.b", "c.d"), dao.getById(g1.getId()).getPackageNameList());
    dao.clearDefaultByGroupType(0);
    dao.setDefaultById(g1.getId());
    assertEquals(g1.getId(), dao.getDefaultByGroupType(0).getId());
    assertNull(dao.getDefaultByGroupType(1));
    assertEquals(List.of(-1L), dao.insertAll(List.of(g2)));
    dao.deleteById(g2.getId());
    assertEquals(2, dao.getAll().size());
  }

  @Test
  public void onesecRuleKeepsStoredTimeRangeKeys() {
    OnesecRuleDao dao = AppDb.Companion.onesecRuleDao();
    OnesecRuleEntity rule = new OnesecRuleEntity();
    rule.setPackageName("com.game");
    rule.setTimeRangePerDayMap(Map.of(1, List.of("09:00-11:00")));
    assertTrue(rule.getTimeRangePerDay().contains("\"WeekDay\":1"));
    long id = dao.insertRule(rule);
    assertEquals(Map.of(1, List.of("09:00-11:00")), dao.getRuleById(id).getTimeRangePerDayMap());
    assertEquals(1, dao.getEnabledRulesByPackage("com.game").size());
    assertEquals(List.of(-1L), dao.insertAll(List.of(rule))); // 批量插入，已存在被忽略
    dao.deleteRuleById(id);
    assertTrue(dao.getAllRules().isEmpty());
  }

  @Test
  public void appUsageRulesByType() {
    AppUsageRuleDao dao = AppDb.Companion.appUsageRuleDao();
    AppUsageRuleEntity app = new AppUsageRuleEntity(), screen = new AppUsageRuleEntity();
    screen.setRuleType(AppUsageRuleEntity.RULE_TYPE_SCREEN);
    screen.setTimeLimitPerDayMap(Map.of(7, 30));
    long appId = dao.insertRule(app);
    dao.insertAll(List.of(screen));
    assertEquals(Map.of(7, 30), dao.getEnabledScreenRule().getTimeLimitPerDayMap());
    assertEquals(appId, dao.getEnabledAppRules().get(0).getId());
    dao.deleteRuleById(appId);
    assertNull(dao.getRuleById(appId));
    assertEquals(1, dao.getAllRules().size());
  }
}
