package com.obteza.child.appusage

import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.R
import com.obteza.child.accessibility.ChildAccessibilityService
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import com.obteza.child.appdata.AppTimeDataManager
import com.obteza.child.appusage.activity.AppUsageLockActivity
import com.obteza.child.appusage.activity.AppUsageRuleActivity
import com.obteza.child.me.onScreen
import com.obteza.child.me.tapOnScreen
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.onesec.manager.OnesecManager
import com.obteza.child.onesec.model.OnesecRuleEntity
import com.obteza.child.onesec.view.OnesecInterventionView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.time.Duration

/** Runs the main looper until get gives a value (up to 10 s); null if it never does. Shared by the usage tests. */
internal fun <T> waitFor(get: () -> T?): T? {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Installs an app with a label in Robolectric's package manager. Shared by the usage tests. */
internal fun installApp(pkg: String, label: String) =
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })

/** J12/J13/J15：无障碍服务看到前台应用后的限制与干预 */
@RunWith(RobolectricTestRunner::class)
class UsageEnforcementTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.game"
    private val today = DateUtils.weekDay()

    @Before
    fun setUp() {
        AppDb.database.clearAllTables()
        LogDb.getDatabase().clearAllTables()
        installApp(pkg, "Game")
        AppTimeDataManager.resetCache()
        switchTo("com.android.launcher")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun useToday(minutes: Long) = shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(
        UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(pkg)
            .setFirstTimeStamp(DateUtils.getTodayStart()).setLastTimeStamp(System.currentTimeMillis())
            .setTotalTimeInForeground(minutes * 60_000).build()
    )

    private fun appRule(block: AppUsageRuleEntity.() -> Unit) = runBlocking {
        AppUsageManager.saveRule(AppUsageRuleEntity().apply { ruleName = "Game"; packageNameList = listOf(pkg); block() })
    }

    private val service by lazy { Robolectric.setupService(ChildAccessibilityService::class.java) }

    /** 无障碍服务收到窗口切换到该应用的事件；返回检查后启动的页面 */
    private fun switchTo(p: String) =
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = p; className = "$p.Main" })

    private fun open(p: String): Intent? {
        switchTo(p)
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    @Test
    fun appOverItsDailyLimitIsLockedAndTheLockLogged() {
        val id = appRule { restrictionType = 2; timeLimitPerDayMap = mapOf(today to 30) }
        useToday(40)
        val lock = open(pkg)!!
        assertEquals(AppUsageLockActivity::class.java.name, lock.component!!.className)
        Robolectric.buildActivity(AppUsageLockActivity::class.java, lock).setup()
        assertEquals(1, waitFor { runBlocking { AppUsageManager.getTimeLimitStatsToday(id) }.limitCount.takeIf { it > 0 } })
        // 切换也记入看板的使用日志
        assertEquals(listOf(pkg), LogDb.deviceUseDao().findInTimeRange("${Build.MODEL}_${Build.SERIAL}", 0, Long.MAX_VALUE).map { it.value }.filter { it == pkg })
    }

    /** 规则编辑页（360x640）：只显示本类规则的选项；新建的应用规则不碰开关即启用，超时后锁定该应用 */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun editorShowsItsKindsChoicesAndANewRuleIsSavedEnabledAndLocksItsApp() {
        fun editor(screen: Boolean) = Robolectric.buildActivity(AppUsageRuleActivity::class.java, Intent().putExtra("is_screen_rule", screen)).setup().get()
        fun AppUsageRuleActivity.shown(id: Int) = findViewById<View>(id)!!.isShown
        val screen = editor(true)
        tapOnScreen(screen.findViewById<View>(R.id.rb_time_limit)!!)
        assertFalse(screen.shown(R.id.rg_time_limit_mode))

        val page = editor(false)
        tapOnScreen(page.findViewById<View>(R.id.btn_select_apps)!!)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("extra_selected_packages", arrayListOf(pkg)))
        tapOnScreen(page.findViewById<View>(R.id.rb_time_limit)!!)
        assertEquals(listOf(true, false), listOf(page.shown(R.id.rg_time_limit_mode), page.shown(R.id.rg_time_range_mode)))
        tapOnScreen(page.findViewById<View>(R.id.tv_time_limit)!!)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("time_limit_map", AppUsageRuleEntity().apply { timeLimitPerDayMap = mapOf(today to 30) }.timeLimitPerDay))
        waitFor { page.findViewById<TextView>(R.id.et_rule_name)!!.text.takeIf { it.toString() == "Game" } }
        tapOnScreen(page.findViewById<View>(R.id.btn_save)!!)
        assertEquals(true, waitFor { runBlocking { AppUsageManager.getAllRules() }.firstOrNull() }!!.isEnabled)

        shadowOf(app).clearNextStartedActivities()
        useToday(40)
        assertEquals(AppUsageLockActivity::class.java.name, open(pkg)!!.component!!.className)
    }

    @Test
    fun screenOverItsLimitLocksEveryAppButTheWhitelist() {
        val id = appRule { ruleName = "Screen"; ruleType = 1; restrictionType = 2; packageNameList = listOf("com.example.reader"); timeLimitPerDayMap = mapOf(today to 30) }
        useToday(40)
        assertNull(open("com.example.reader"))
        assertEquals(id, open(pkg)!!.getLongExtra("extra_rule_id", 0))
    }

    @Test
    fun appInsideAnAvailableRangeIsNotLocked() {
        appRule { restrictionType = 3; isAvailableTimeRange = true; timeRangePerDayMap = mapOf(today to listOf("00:00-24:00")) }
        assertNull(open(pkg))
    }

    @Test
    fun minutesRuleIntervenesOnlyOnceTodaysMinutesAreUsed() {
        runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = pkg; restrictionType = 2; setTimeLimitPerDayMap(mapOf(today to 30)) }) }
        useToday(20)
        assertNull(open(pkg))
        useToday(40); AppTimeDataManager.resetCache()
        switchTo("com.android.launcher")
        assertEquals(OnesecInterventionView::class.java.name, open(pkg)?.component?.className)
    }

    private fun View.withId(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).withId(id) } } ?: emptyList())

    /** A finger's tap at the middle of v, dispatched to the window (so a view drawn over v takes it). */
    private fun touch(page: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 一秒的停顿（360x640）：幕布先盖住整页并挡住点击，一秒后移开，统计显示，不打开可点 */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun curtainCoversTheInterventionForItsFirstSecond() {
        val id = runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = pkg }) }
        val page = Robolectric.buildActivity(OnesecInterventionView::class.java, open(pkg)!!).setup().get()
        waitFor { page.findViewById<TextView>(R.id.tvAppName)!!.text.takeIf { it.isNotEmpty() } }
        val curtain = page.findViewById<View>(R.id.curtainOverlay)!!
        val pager = page.findViewById<View>(R.id.viewPager)!!
        val doNotOpen = page.window.decorView.withId(R.id.btnDoNotOpen).first()
        assertTrue(curtain.isShown && curtain.width >= pager.width && curtain.height >= pager.height)
        touch(page, doNotOpen)
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle() // time for a tap that got through to log and close
        assertEquals(0, runBlocking { OnesecManager.getTodayStats(id) }.interceptCount)
        assertFalse(page.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(onScreen(page.findViewById(R.id.tvInterventionCount)!!) && onScreen(doNotOpen))
        touch(page, doNotOpen)
        assertEquals(true, waitFor { page.isFinishing.takeIf { it } })
        assertEquals(1, runBlocking { OnesecManager.getTodayStats(id) }.interceptCount)
    }

    @Test
    fun interventionIsShownLoggedAndItsDelayDefersTheNextOne() {
        val id = runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = pkg }) }
        val shown = open(pkg)!!
        assertEquals(OnesecInterventionView::class.java.name, shown.component!!.className)
        val page = Robolectric.buildActivity(OnesecInterventionView::class.java, shown).setup().get()
        waitFor { page.findViewById<TextView>(R.id.tvAppName)!!.text.takeIf { it.isNotEmpty() } }
        page.findViewById<View>(R.id.btnContinue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.btnQuick2)!!.performClick()
        page.window.decorView.withId(R.id.btnContinue).last().performClick()
        assertEquals(1, waitFor { runBlocking { OnesecManager.getTodayStats(id) }.interceptCount.takeIf { it > 0 } })
        val later = System.currentTimeMillis() + 60_000
        assertNotNull(waitFor { runBlocking { OnesecManager.getRuleById(id) }!!.delayReminderTime.takeIf { it > later } })
        switchTo("com.android.launcher")
        assertNull(open(pkg))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(OnesecInterventionView::class.java.name, waitFor { shadowOf(app).nextStartedActivity }?.component?.className)
    }
}
