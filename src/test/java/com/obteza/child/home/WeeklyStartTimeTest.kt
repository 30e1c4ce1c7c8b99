package com.obteza.child.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.home.activity.WeeklyStartTimeActivity
import com.obteza.child.home.model.LockTaskConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The weekly start-time editor: a time added and applied to the unset days comes back as the task's schedule. */
@RunWith(RobolectricTestRunner::class)
class WeeklyStartTimeTest {
    @Test
    fun addedTimeAppliesToEveryUnsetDayAndReturnsAsTheSchedule() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WeeklyStartTimeActivity::class.java)
            .putExtra("start_time_per_day", "")
            .putExtra("is_start_time", true)
        val screen = Robolectric.buildActivity(WeeklyStartTimeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val times = screen.findViewById<RecyclerView>(R.id.rv_start_time_list)!!
        times.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        times.layout(0, 0, 800, 800)
        times.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_add_start_time)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        screen.findViewById<TextView>(R.id.btn_set_all)!!.performClick()
        screen.findViewById<TextView>(R.id.btn_bottom_complete)!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val schedule = LockTaskConfig().apply { startTimePerDay = shadowOf(screen).resultIntent.getStringExtra("start_time_list")!! }
        assertEquals((1..7).toList(), schedule.getStartTimePerDayList().map { it.weekDay })
        assertEquals("08:00", schedule.getStartTimePerDayList().first().times.first().timeString)
    }
}
