package com.obteza.child.home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.databinding.ItemTaskTemplateBinding
import com.obteza.child.home.activity.LockTaskSettingActivity
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import com.obteza.child.me.onScreen
import com.obteza.child.me.tapOnScreen
import org.junit.Assert.assertTrue

/** Home tab templates: the quick and timing lists come from the database; add, set default, delete; edit opens the config dialog behind the membership check. */
@RunWith(RobolectricTestRunner::class)
class TaskTemplatesTest {
    @Before
    fun emptyDatabase() = AppDb.database.clearAllTables()

    private val dao get() = AppDb.lockTaskDao()
    private val app get() = RuntimeEnvironment.getApplication()

    // the cards fill the list's width, so each one is scrolled in before it is read
    private fun rows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).mapNotNull { i ->
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 800)
        runCatching { ItemTaskTemplateBinding.bind(rv.findViewHolderForAdapterPosition(i)!!.itemView) }.getOrNull()
    }

    private fun menu(rv: RecyclerView, name: String, item: Int) {
        rows(rv).first { it.taskName.text == name }.more.performClick()
        shadowOf(app).latestListPopupWindow.performItemClick(item)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun templatesListAddSetDefaultDeleteAndEdit() {
        val quickId = dao.insert(LockTaskConfig().apply { taskName = "快速A"; taskState = "template"; isDefault = true; endTiming = 20 })
        val timingId = dao.insert(LockTaskConfig().apply { taskName = "定时B"; taskState = "template"; startTimeType = 1; startTiming = 5 })
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val quick = fragment.binding.rvQuickTasks
        val timing = fragment.binding.rvTimingTasks
        waitUntil { rows(quick).map { it.taskName.text } == listOf("快速A") && rows(timing).map { it.taskName.text } == listOf("定时B") }

        // add: the settings screen opens with a quick template and saves it
        fragment.binding.tvQuickAdd.performClick()
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val setting = Robolectric.buildActivity(LockTaskSettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        setting.findViewById<TextView>(R.id.btn_save)!!.performClick()
        waitUntil { dao.getQuickTemplates().any { it.taskName == "快速计时" } }
        assertEquals(25, dao.getQuickTemplates().first { it.taskName == "快速计时" }.endTiming)

        // set as default moves the flag; delete (confirmed) removes the row
        menu(timing, "定时B", 0)
        waitUntil { dao.getById(timingId).isDefault }
        assertFalse(dao.getById(quickId).isDefault)
        menu(timing, "定时B", 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { dao.getById(timingId) == null }

        // edit: the membership check (Yqjclib) refuses, so no config dialog; just behind it the dialog runs the template now
        menu(quick, "快速A", 1)
        assertFalse(ShadowDialog.getLatestDialog() is LockTaskConfigDialog)
        HomeFragment::class.java.getDeclaredMethod("showConfigDialog", LockTaskConfig::class.java)
            .apply { isAccessible = true }.invoke(fragment, dao.getById(quickId))
        val dialog = ShadowDialog.getLatestDialog() as LockTaskConfigDialog
        dialog.findViewById<View>(R.id.btn_execute)!!.performClick()
        waitUntil { dao.getActiveTasks().any { it.taskName == "快速A" } }
        waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == TaskLockActivity::class.java.name }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun settingsFormScrollsToEachChoiceAndSavesItsGroups() {
        val a = Robolectric.buildActivity(LockTaskSettingActivity::class.java).setup().get()
        val b = a.binding
        tapOnScreen(b.rbTomatoCountdown)
        assertTrue(onScreen(b.tvTomatoCycleCount) && b.layoutWhitelistConfig.root.isShown)
        tapOnScreen(b.rbStartDelay)
        tapOnScreen(b.rbStrict)
        tapOnScreen(b.rbBlacklist)
        assertTrue(b.layoutBlacklistConfig.root.isShown && !b.layoutWhitelistConfig.root.isShown)
        b.etTaskName.setText("专注")
        tapOnScreen(b.btnSave)
        waitUntil { a.isFinishing }
        val saved = dao.getById(a.lockTaskPolicy.id)
        assertEquals(listOf(1, 3, 2, 1), listOf(saved.startTimeType, saved.endTimeType, saved.lockIntensity, saved.lockType))
    }
}
