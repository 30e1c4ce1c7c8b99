package com.obteza.child.dashboard

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.R
import com.obteza.child.dashboard.activity.DashboradSettingActivity
import com.obteza.child.dashboard.activity.UseLogActivity
import com.obteza.child.dashboard.adapter.UseLogAdapter
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.AppUseAppDataModel
import com.obteza.child.dashboard.model.AppUseChartModel
import com.obteza.child.dashboard.model.AppUseItemModel
import com.obteza.child.login.manager.LogDb
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val mgr = DashboardMgr.getInstance()
    private val day = DateUtils.getTodayStart()
    private val min = 60_000L

    @Before
    fun clear() {
        com.drabelia.mkbase.utils.AppContextProvider.init(org.robolectric.RuntimeEnvironment.getApplication())
        LogDb.getDatabase().clearAllTables()
    }

    /** 等后台读取完成并把结果交给主线程 */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }


    @Test
    fun useLogSearchFiltersTheLog() {
        mgr.onForegroundSwitch("com.tencent.mm", "微信", day + 100 * min)
        mgr.onForegroundSwitch("com.android.chrome", "浏览器", day + 101 * min)
        mgr.refresh(mgr.getDates().first())
        waitFor { mgr.getUseLogs().value?.size == 2 }
        val activity = Robolectric.buildActivity(UseLogActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter as UseLogAdapter
        assertEquals(2, list.data.size)
        activity.requireViewById<EditText>(R.id.edtInput).setText("微信")
        assertEquals(listOf("com.tencent.mm"), list.data.map { it.value })
    }

    @Test
    fun settingsFilterAndClearActOnTheTable() {
        mgr.recordAppUse("com.a", "A", day + min, day + min + 10_000)
        mgr.recordAppUse("com.b", "B", day + 2 * min, day + 3 * min)
        mgr.recordAppUse("com.m", "M", day + 4 * min, day + 5 * min, "MediaPlay")
        mgr.recordAppUse("com.old", "Old", day - 10 * 24 * 60 * min, day - 10 * 24 * 60 * min + min)
        val settings = Robolectric.buildActivity(DashboradSettingActivity::class.java).setup().get()
        settings.requireViewById<android.widget.RadioButton>(R.id.rbAppUseFilterType3).performClick()
        assertEquals(3, DashboradSettingActivity.appUseFilterType)

        settings.requireViewById<android.view.View>(R.id.btnClearRecent7Days).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val all = { LogDb.appUseHistoryDao().findInTimeRange("${android.os.Build.MODEL}_${android.os.Build.SERIAL}", 0, Long.MAX_VALUE).map { it.dataDir }.toSet() }
        waitFor { all() == setOf("com.m", "com.old") }
        assertEquals(setOf("com.m", "com.old"), all())
        DashboradSettingActivity.appUseFilterType = 0
    }
}
