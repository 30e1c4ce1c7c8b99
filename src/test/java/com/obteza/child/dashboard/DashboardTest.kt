package com.obteza.child.dashboard

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.R
import com.obteza.child.dashboard.activity.AppUseDataActivity
import com.obteza.child.dashboard.activity.AppUseWeeklyDetailActivity
import com.obteza.child.dashboard.activity.DashboradSettingActivity
import com.obteza.child.dashboard.activity.UseLogActivity
import com.obteza.child.dashboard.adapter.AppUseDataAdapter
import com.obteza.child.dashboard.adapter.UseLogAdapter
import com.obteza.child.dashboard.fragment.AppUseDailyFragment
import com.obteza.child.dashboard.fragment.AppUseDataFragment
import com.obteza.child.dashboard.fragment.AppUseWeeklyFragment
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseAppDataModel
import com.obteza.child.dashboard.model.AppUseChartModel
import com.obteza.child.dashboard.model.AppUseHeaderModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.home.HomeActivity
import com.obteza.child.log.uselog.DeviceUseType
import com.obteza.child.login.manager.LogDb
import com.obteza.child.permission.activity.SetPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import com.obteza.child.me.onScreen
import com.obteza.child.me.tapOnScreen

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val mgr = DashboardMgr.getInstance()
    private val day = DateUtils.getTodayStart()
    private val min = 60_000L

    @Before
    fun clear() {
        com.drabelia.mkbase.utils.AppContextProvider.init(org.robolectric.RuntimeEnvironment.getApplication())
        LogDb.getDatabase().clearAllTables()
        // 单例里上一个测试的前台应用不带入本测试
        DashboardMgr::class.java.getDeclaredField("currentPackage").apply { isAccessible = true }.set(mgr, null)
        // 上一个测试结束时没送达主线程的 postValue 会让单例的 LiveData 再不投递：清掉它
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        listOf(mgr.getAppUseLiveData(), mgr.getLoadStateLiveData(), mgr.getEmptyStateLiveData(), mgr.getUseLogs(), mgr.appUsageListLiveData)
            .forEach { LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(it, notSet) }
    }

    /** 等后台读取完成并把结果交给主线程 */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun dashboard(): DashboardFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun apps(items: List<AppUseItemModel<*>>) = items.mapNotNull { it.t as? AppUseAppDataModel }.associate { it.packageName to it.duration }

    @Test
    fun foregroundSwitchesShowInDailyListAndChart() {
        mgr.onForegroundSwitch("com.a", "A", day + 60 * min)
        mgr.onForegroundSwitch("com.b", "B", day + 70 * min)
        mgr.onForegroundSwitch("com.a", "A", day + 75 * min)
        mgr.onForegroundSwitch("com.c", "C", day + 76 * min)
        val fragment = dashboard()
        lateinit var daily: AppUseDailyFragment
        waitFor { (fragment.childFragmentManager.findFragmentByTag("f0") as? AppUseDailyFragment)?.also { daily = it }?.adapter?.data?.let { apps(it) == mapOf("com.a" to 11 * min, "com.b" to 5 * min) } == true }
        assertEquals(mapOf("com.a" to 11 * min, "com.b" to 5 * min), apps(daily.adapter.data))
        val chart = daily.adapter.data.first { it.t is AppUseChartModel }.t as AppUseChartModel
        assertEquals(16 * min, chart.allAppUseDuration)
        assertEquals(16 * min, chart.hourList[1].totalDuration)
    }

    @Test
    fun chartTotalShowsBelowItsChart() {
        mgr.onForegroundSwitch("com.a", "A", day + 60 * min)
        mgr.onForegroundSwitch("com.b", "B", day + 70 * min)
        val page = dashboard().requireView()
        val total = { page.findViewById<android.widget.TextView>(R.id.tvAppUseTime) }
        waitFor { total()?.text?.startsWith("应用使用总时长：") == true }
        val line = total()!!
        val chart = (line.parent as android.view.View).findViewById<android.view.View>(R.id.chart1)!!
        assertTrue(line.isShown && line.width > 0 && line.top >= chart.bottom)
    }

    @Test
    fun weeklyViewSumsPerDay() {
        mgr.recordAppUse("com.a", "A", day - 30 * min, day + 10 * min)
        mgr.recordAppUse("com.b", "B", day - 24 * 60 * min, day - 23 * 60 * min)
        mgr.recordAppUse("com.a", "A", day + 60 * min, day + 65 * min)
        val fragment = dashboard()
        fragment.requireView().requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        lateinit var weekly: AppUseWeeklyFragment
        waitFor { (fragment.childFragmentManager.findFragmentByTag("f1") as? AppUseWeeklyFragment)?.also { weekly = it }?.adapter?.data?.let { apps(it) == mapOf("com.a" to 45 * min, "com.b" to 60 * min) } == true }
        val chart = weekly.adapter.data.first { it.t is AppUseChartModel }.t as AppUseChartModel
        assertEquals(listOf(0L, 0L, 0L, 0L, 0L, 90 * min, 15 * min), chart.hourList.map { it.totalDuration })
        assertEquals(mapOf("com.a" to 45 * min, "com.b" to 60 * min), apps(weekly.adapter.data))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun weeklyDetailOfAnAppWithNoUsageSaysSo() {
        mgr.appUsageListLiveData.value = emptyList()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppUseWeeklyDetailActivity.start(host, "com.a", "A")
        val page = Robolectric.buildActivity(AppUseWeeklyDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val message = ArrayList<android.view.View>().also { page.window.decorView.findViewsWithText(it, "暂无数据，请返回下拉刷新后再查看", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(message.size == 1 && onScreen(message[0]))
    }

    @Test
    fun useLogSearchFiltersTheLog() {
        mgr.onForegroundSwitch("com.tencent.mm", "微信", day + 100 * min)
        mgr.onForegroundSwitch("com.android.chrome", "浏览器", day + 101 * min)
        mgr.refresh(mgr.getDates().first())
        waitFor { mgr.getUseLogs().value?.map { it.value }?.toSet() == setOf("com.tencent.mm", "com.android.chrome") }
        val activity = Robolectric.buildActivity(UseLogActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter as UseLogAdapter
        assertEquals(2, list.data.size)
        activity.requireViewById<EditText>(R.id.edtInput).setText("微信")
        assertEquals(listOf("com.tencent.mm"), list.data.map { it.value })
    }

    @Test
    fun tabShownAgainReadsAppsUsedSinceHomeOpened() {
        DeviceActiveUtils.isPrivacyAgree = true
        mgr.recordAppUse("com.x", "X", day + min, day + 6 * min)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.home_tab.getChildAt(3).performClick()
        val tab = home.fragments[3]
        val shown = { (tab.childFragmentManager.findFragmentByTag("f0") as? AppUseDailyFragment)?.adapter?.data?.let { apps(it).keys } }
        waitFor { shown() == setOf("com.x") }
        mgr.recordAppUse("com.y", "Y", day + 7 * min, day + 12 * min)
        home.home_tab.getChildAt(0).performClick()
        home.home_tab.getChildAt(3).performClick()
        waitFor { shown() == setOf("com.x", "com.y") }
        assertEquals(setOf("com.x", "com.y"), shown())
    }

    @Test
    fun permissionEventsShowInTheUseLog() {
        Robolectric.buildActivity(SetPermissionActivity::class.java).setup()
        waitFor { LogDb.deviceUseDao().findInTimeRange(mgr.modelAndSn, day, Long.MAX_VALUE).isNotEmpty() }
        mgr.refresh(mgr.getDates().first())
        val list = Robolectric.buildActivity(UseLogActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.recyclerView).adapter as UseLogAdapter
        waitFor { list.data.any { it.useType == DeviceUseType.SetPermission.name } }
        assertEquals(DeviceUseType.SetPermission.name, list.data.first().useType)
    }

    /** 看板的轨迹页按看板设置的时长筛选，标题带设置的后缀；改回全部并下拉刷新后全显示 */
    @Test
    fun dashboardTrailPageFollowsTheSettingsFilter() {
        listOf(500L, 3_000L, 10_000L, 40_000L).forEachIndexed { i, ms -> mgr.recordAppUse("com.p$ms", "P", day + i * min, day + i * min + ms) }
        val settings = Robolectric.buildActivity(DashboradSettingActivity::class.java).setup().get()
        settings.requireViewById<android.widget.RadioButton>(R.id.rbAppUseFilterType2).performClick()
        val fragment = dashboard()
        fragment.requireView().requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).setCurrentItem(2, false)
        val trail = { (fragment.childFragmentManager.findFragmentByTag("f2") as? AppUseDataFragment)?.adapter?.data }
        val shown = { trail()?.filter { !it.isHeader }?.map { (it.t as notice.AppEntry).dataDir }?.toSet() }
        waitFor { shown() == setOf("com.p10000", "com.p40000") }
        assertEquals(setOf("com.p10000", "com.p40000"), shown())
        assertEquals("轨迹(超过5秒)", (trail()!!.first().t as AppUseHeaderModel).title)

        settings.requireViewById<android.widget.RadioButton>(R.id.rbAppUseFilterType0).performClick()
        mgr.refresh() // 下拉刷新
        waitFor { shown()?.size == 4 }
        assertEquals(setOf("com.p500", "com.p3000", "com.p10000", "com.p40000"), shown())
        assertEquals("轨迹", (trail()!!.first().t as AppUseHeaderModel).title)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun settingsFilterAndClearActOnTheTable() {
        mgr.recordAppUse("com.a", "A", day + min, day + min + 10_000)
        mgr.recordAppUse("com.b", "B", day + 2 * min, day + 3 * min)
        mgr.recordAppUse("com.m", "M", day + 4 * min, day + 5 * min, "MediaPlay")
        mgr.recordAppUse("com.old", "Old", day - 10 * 24 * 60 * min, day - 10 * 24 * 60 * min + min)
        val settings = Robolectric.buildActivity(DashboradSettingActivity::class.java).setup().get()
        val choices = listOf(R.id.rbAppUseFilterType0, R.id.rbAppUseFilterType1, R.id.rbAppUseFilterType2, R.id.rbAppUseFilterType3)
            .map { settings.requireViewById<android.widget.RadioButton>(it) }
        assertTrue(choices.all { onScreen(it) })
        assertEquals("只显示使用超过30秒的", choices[3].text)
        tapOnScreen(choices[3])
        assertEquals(3, DashboradSettingActivity.appUseFilterType)
        mgr.refresh(mgr.getDates().first())
        waitFor { mgr.getAppUseLiveData().value?.map { it.dataDir }?.toSet() == setOf("com.a", "com.b", "com.m") }
        val trail = Robolectric.buildActivity(AppUseDataActivity::class.java,
            android.content.Intent().putExtra("extra_show_all_tracks", true)).setup().get()
        val rows = (trail.requireViewById<RecyclerView>(R.id.recyclerView).adapter as AppUseDataAdapter).data.filter { !it.isHeader }
        assertEquals(setOf("com.b", "com.m"), rows.map { (it.t as notice.AppEntry).dataDir }.toSet())

        settings.requireViewById<android.view.View>(R.id.btnClearRecent7Days).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val all = { LogDb.appUseHistoryDao().findInTimeRange("${android.os.Build.MODEL}_${android.os.Build.SERIAL}", 0, Long.MAX_VALUE).map { it.dataDir }.toSet() }
        waitFor { all() == setOf("com.m", "com.old") }
        assertEquals(setOf("com.m", "com.old"), all())
        DashboradSettingActivity.appUseFilterType = 0
    }
}
