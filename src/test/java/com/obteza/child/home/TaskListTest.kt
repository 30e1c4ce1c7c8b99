package com.obteza.child.home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.databinding.ItemLockTaskBinding
import com.obteza.child.home.activity.LockTaskListActivity
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.fragment.CompletedTasksFragment
import com.obteza.child.home.fragment.OngoingTasksFragment
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import java.time.Duration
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

/** Task list: a pending task is edited or deleted (after the long-press confirm); a completed one runs again. */
@RunWith(RobolectricTestRunner::class)
class TaskListTest {
    @Before
    fun emptyDatabase() = AppDb.database.clearAllTables()

    private val dao get() = AppDb.lockTaskDao()
    private val now get() = System.currentTimeMillis()
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun menu(fragment: Fragment, list: Int, item: Int) {
        val rv = fragment.requireView().findViewById<RecyclerView>(list)!!
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 800, 800)
        ItemLockTaskBinding.bind(rv.getChildAt(0)).ivMore.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.performItemClick(item)
        looper.idle()
    }

    // the confirm sheet for a loose task: long press, then a 3 s countdown
    private fun confirmLongPress() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_direct_end)!!.performLongClick()
        looper.idleFor(Duration.ofSeconds(4))
    }

    private fun <T> call(target: Any, name: String, vararg args: Any): T = target.javaClass.declaredMethods.first { it.name == name }
        .apply { isAccessible = true }.invoke(target, *args) as T

    @Test
    fun pendingTaskEditedOrDeletedAndCompletedTaskRunsAgain() {
        val pendingId = dao.insert(LockTaskConfig().apply { taskName = "稍后专注"; taskState = "pending"; startTimeType = 1; startTime = now + 3_600_000; lockIntensity = 0 })
        dao.insert(LockTaskConfig().apply { taskName = "做过的专注"; taskState = "completed"; startTime = now - 60_000; completeTime = now - 1000; endTiming = 15 })
        val screen = Robolectric.buildActivity(LockTaskListActivity::class.java).setup().get()
        waitUntil { screen.supportFragmentManager.fragments.any { it is OngoingTasksFragment && it.view != null } }
        val ongoing = screen.supportFragmentManager.fragments.first { it is OngoingTasksFragment }

        // edit: confirm, then the membership check (Yqjclib) refuses the dialog; just behind it the dialog saves the same row
        menu(ongoing, R.id.rv_pending_tasks, 1)
        confirmLongPress()
        assertFalse(ShadowDialog.getLatestDialog() is LockTaskConfigDialog)
        call<Unit>(ongoing, "showConfigDialog", dao.getById(pendingId), true)
        val dialog = ShadowDialog.getLatestDialog() as LockTaskConfigDialog
        dialog.findViewById<EditText>(R.id.et_task_name)!!.setText("改过的专注")
        dialog.findViewById<View>(R.id.btn_execute)!!.performClick()
        waitUntil { dao.getById(pendingId).taskName == "改过的专注" }
        assertEquals(listOf(pendingId), dao.getPending().map { it.id })

        // delete: confirm sheet, then the alert
        menu(ongoing, R.id.rv_pending_tasks, 2)
        confirmLongPress()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { dao.getById(pendingId) == null }

        // re-run a completed task: behind the membership check the copy starts now and locks
        screen.findViewById<View>(R.id.completed_tab)!!.performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is CompletedTasksFragment && it.view != null } }
        val completed = screen.supportFragmentManager.fragments.first { it is CompletedTasksFragment }
        waitUntil { completed.requireView().findViewById<RecyclerView>(R.id.rv_completed_tasks)!!.adapter!!.itemCount == 1 }
        menu(completed, R.id.rv_completed_tasks, 1)
        assertFalse(ShadowDialog.getLatestDialog() is LockTaskConfigDialog)
        call<Unit>(completed, "openTemplateDialog", dao.getByState("completed").single())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_execute)!!.performClick()
        waitUntil { dao.getActiveTasks().any { it.taskName == "做过的专注" && it.endTime == it.startTime + 15 * 60_000L } }
        waitUntil { shadowOf(screen).peekNextStartedActivity()?.component?.className == TaskLockActivity::class.java.name }
    }

    @Test
    fun completedListLoadsAgainWhenItsViewIsRecreated() {
        dao.insert(LockTaskConfig().apply { taskName = "做过的专注"; taskState = "completed"; startTime = now - 60_000; completeTime = now - 1000 })
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val completed = CompletedTasksFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, completed).commitNow()
        // detach and attach again: the same fragment gets a new view, as a pager page that comes back does
        host.supportFragmentManager.beginTransaction().detach(completed).commitNow()
        host.supportFragmentManager.beginTransaction().attach(completed).commitNow()
        waitUntil { completed.requireView().findViewById<RecyclerView>(R.id.rv_completed_tasks)!!.adapter!!.itemCount == 1 }
    }
}
