package com.obteza.child.appusage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.appusage.activity.WeeklyTimeLimitActivity
import com.obteza.child.appusage.activity.WeeklyTimeRangeActivity
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.onesec.activity.OnesecRuleActivity
import com.obteza.child.onesec.manager.OnesecManager
import com.obteza.child.onesec.model.OnesecRuleEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J11/J14：每周时长、每周时间段编辑页与一秒干预规则编辑页 */
@RunWith(RobolectricTestRunner::class)
class RuleEditorsTest {

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun weeklyMinutesForPickedDaysComeBackAsTheRuleJson() {
        val page = Robolectric.buildActivity(WeeklyTimeLimitActivity::class.java,
            Intent().putExtra("time_limit_per_day", "")).setup().get()
        page.findViewById<EditText>(R.id.et_time_limit)!!.setText("45")
        page.findViewById<CheckBox>(R.id.cb_monday)!!.isChecked = true
        page.findViewById<CheckBox>(R.id.cb_sunday)!!.isChecked = true
        page.window.decorView.click(R.id.btn_apply)
        page.window.decorView.click(R.id.btn_bottom_complete)
        val json = shadowOf(page).resultIntent.getStringExtra("time_limit_map")!!
        assertEquals(mapOf(1 to 45, 7 to 45), AppUsageRuleEntity().apply { timeLimitPerDay = json }.timeLimitPerDayMap)
    }

    @Test
    fun weeklyRangesForPickedDaysComeBackAsTheRuleJson() {
        val page = Robolectric.buildActivity(WeeklyTimeRangeActivity::class.java,
            Intent().putExtra("time_range_per_day", "")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_time_range_list)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.click(R.id.tv_add_time_range)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        page.findViewById<CheckBox>(R.id.cb_saturday)!!.isChecked = true
        page.window.decorView.click(R.id.btn_apply)
        page.window.decorView.click(R.id.btn_bottom_complete)
        val json = shadowOf(page).resultIntent.getStringExtra("time_range_map")!!
        assertEquals(mapOf(6 to listOf("09:00-18:00")), AppUsageRuleEntity().apply { timeRangePerDay = json }.timeRangePerDayMap)
    }

    @Test
    fun oneSecondRuleEditIsSavedAfterTheConfirmation() {
        val id = runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = "com.example.game" }) }
        val page = Robolectric.buildActivity(OnesecRuleActivity::class.java, Intent().putExtra("rule_id", id)).setup().get()
        waitFor { page.findViewById<TextView>(R.id.tv_app_name)!!.text.takeIf { it.isNotEmpty() } }
        page.window.decorView.click(R.id.switch_intervention)
        page.window.decorView.click(R.id.btn_save)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_time)!!.performLongClick()
        idle(4)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        assertEquals(false, waitFor { runBlocking { OnesecManager.getRuleById(id) }!!.isEnabled.takeIf { !it } })
    }
}
