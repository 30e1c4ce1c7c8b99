package com.obteza.child.home

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.R
import com.obteza.child.appdata.AppTimeDataManager
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

/** The home tab: today's stats and the running-task panel (J8), the online template sections (J9). */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    private val dao = AppDb.lockTaskDao()

    private lateinit var activity: HomeActivity

    private fun home(): View {
        DeviceActiveUtils.isPrivacyAgree = true
        AppTimeDataManager.resetCache()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return activity.fragments[0].requireView()
    }

    private fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()

    // waits up to ~30 s of real time (Robolectric's clock only moves when the test moves it)
    private fun waitUntil(step: Duration = Duration.ZERO, cond: () -> Boolean) {
        repeat(1500) { if (cond()) return; shadowOf(Looper.getMainLooper()).idleFor(step); Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun used(pkg: String, ms: Long) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable())
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(DateUtils.getTodayStart())
                .setLastTimeStamp(now).setTotalTimeInForeground(ms).build())
    }

    private fun completed(end: Long, minutes: Int) = dao.insert(LockTaskConfig().apply {
        taskName = "完成"; taskState = "completed"; completeTime = end; startTime = end - minutes * 60_000L
    })

    @Test
    fun statsCountTodaysCompletedTasksAndScreenTimeAndThePanelFollowsTheRunningTask() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        completed(now - 1000, 30); completed(now - 1000, 15); completed(DateUtils.getTodayStart() - 1000, 60)
        used("com.example.a", 3600_000); used("com.example.b", 1800_000); used("com.example.c", 600_000)
        used("com.example.d", 60_000); used("com.example.e", 900); used("android", 7200_000)
        val id = dao.insert(LockTaskConfig().apply {
            taskName = "专注中"; taskState = "active"; endTimeType = 0; startTime = now - 600_000; endTime = now + 1200_000
        })

        val v = home()
        waitUntil { text(v, R.id.tv_focus_count) == "2次 45分钟" && text(v, R.id.tv_screen_time) == "1小时41分" }
        assertEquals(listOf(true, true, true), listOf(R.id.iv_top_app_icon_1, R.id.iv_top_app_icon_2, R.id.iv_top_app_icon_3)
            .map { v.requireViewById<View>(it).visibility == View.VISIBLE })
        // the panel ticks each second: 10 of 30 minutes gone
        waitUntil(Duration.ofSeconds(1)) { text(v, R.id.tv_running_task_time).matches(Regex("1\\dm \\d+s - 剩余 1\\dm \\d+s")) }
        assertEquals("专注中", text(v, R.id.tv_running_task_name))
        assertEquals(View.GONE, v.requireViewById<View>(R.id.btn_start_timer).visibility)
        assertTrue(v.requireViewById<ProgressBar>(R.id.progress_bar).progress in 33..40)

        // the task ends: the panel gives way to the start button on a following tick
        dao.update(dao.getById(id).apply { taskState = "completed"; completeTime = System.currentTimeMillis() })
        waitUntil(Duration.ofSeconds(1)) { v.requireViewById<View>(R.id.btn_start_timer).visibility == View.VISIBLE }
        assertEquals(View.GONE, v.requireViewById<View>(R.id.launcher_running_state).visibility)

        // the screen-time card opens the dashboard tab
        v.requireViewById<View>(R.id.layout_screen_time).performClick()
        assertEquals(3, activity.home_tab.selectTab)
        assertTrue(activity.fragments[0].isHidden && !activity.fragments[3].isHidden)
    }

    @Test
    fun screenTimeWaitsForUsageAccess() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        used("com.example.a", 3600_000)
        val v = home()
        waitUntil { text(v, R.id.tv_focus_count) == "0次 0分钟" }
        assertEquals("请先授权", text(v, R.id.tv_screen_time))
        assertEquals(View.GONE, v.requireViewById<View>(R.id.iv_top_app_icon_2).visibility)
    }

    @Test
    fun onlineSectionsShowTheirEmptyHintsAndViewMoreToasts() {
        val v = home()
        for ((list, hint) in listOf(R.id.rv_preset_templates to "暂无预置模板", R.id.rv_shared_templates to "暂无用户分享模板")) {
            val rv = v.requireViewById<RecyclerView>(list)
            waitUntil { rv.childCount == 1 }
            assertTrue(hint, text(rv.getChildAt(0) as View, R.id.tv_empty_hint).contains(hint))
        }
        v.requireViewById<View>(R.id.tv_preset_view_more).performClick()
        assertEquals("查看更多预置模板", ShadowToast.getTextOfLatestToast())
        v.requireViewById<View>(R.id.tv_shared_view_more).performClick()
        assertEquals("查看更多用户分享模板", ShadowToast.getTextOfLatestToast())
    }
}
