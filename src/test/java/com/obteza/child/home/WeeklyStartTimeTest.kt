package com.obteza.child.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.home.activity.WeeklyStartTimeActivity
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The weekly start-time editor, opened from the config dialog: a time added and applied to every day comes back as the schedule of a pending periodic task. */
@RunWith(RobolectricTestRunner::class)
class WeeklyStartTimeTest {
    @Before
    fun emptyDatabase() = AppDb.database.clearAllTables()

    @Test
    fun addedTimeAppliesToEveryUnsetDayAndReturnsAsTheSchedule() {
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // the create button waits on the membership check (Yqjclib refuses); the dialog is the step behind it
        HomeFragment::class.java.getDeclaredMethod("showConfigDialog", LockTaskConfig::class.java).apply { isAccessible = true }
            .invoke(fragment, LockTaskConfig().apply { taskName = "每天八点" })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.ll_start_time_type_selector)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_start_periodic)!!.performClick()
        val request = shadowOf(home).nextStartedActivityForResult

        val screen = Robolectric.buildActivity(WeeklyStartTimeActivity::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val times = screen.findViewById<RecyclerView>(R.id.rv_start_time_list)!!
        times.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        times.layout(0, 0, 800, 800)
        times.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_add_start_time)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        screen.findViewById<TextView>(R.id.btn_set_all)!!.performClick()
        screen.findViewById<TextView>(R.id.btn_bottom_complete)!!.performClick()

        shadowOf(home).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        dialog.findViewById<View>(R.id.btn_execute)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (AppDb.lockTaskDao().getPending().isEmpty() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val task = AppDb.lockTaskDao().getPending().single()
        assertEquals(3, task.startTimeType)
        assertEquals((1..7).toList(), task.getStartTimePerDayList().map { it.weekDay })
        val start = Calendar.getInstance().apply { timeInMillis = task.startTime }
        assertTrue(task.startTime > System.currentTimeMillis())
        assertEquals(8 to 0, start.get(Calendar.HOUR_OF_DAY) to start.get(Calendar.MINUTE))
    }
}
