package com.obteza.child.home

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.obteza.child.login.manager.AppDb
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

/** The lock of a running task: the pomodoro screen shows its round and whitelist apps and ends on confirm; apps outside the list of the task are blocked. */
@RunWith(RobolectricTestRunner::class)
class TaskLockScreenTest {
    @Before
    fun emptyDatabase() = AppDb.database.clearAllTables()

    private val dao get() = AppDb.lockTaskDao()
    private val now get() = System.currentTimeMillis()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Suppress("DEPRECATION")
    @Test
    fun pomodoroLockShowsRoundAndWhitelistAndEndsOnConfirm() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).run { addPackage("com.study.dict"); setApplicationIcon("com.study.dict", ColorDrawable()) }
        val task = LockTaskConfig().apply {
            taskName = "番茄专注"; taskState = "active"; lockIntensity = 0; endTimeType = 3; tomatoStudyDuration = 25; tomatoCycleCount = 2
            startTime = now; currentPhaseEndTime = now + 25 * 60_000L; setWhitelistPackageList(listOf("com.study.dict", "com.not.installed"))
        }
        task.id = dao.insert(task)
        TaskLockWindow.show(task, app)
        val lock = Robolectric.buildActivity(TaskLockActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val countdown = lock.findViewById<TextView>(R.id.tv_task_countdown)!!
        waitUntil { countdown.text.contains("工作中 · 第1/2轮") }

        lock.findViewById<View>(R.id.btn_open_whitelist)!!.performClick()
        assertEquals(1, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_apps)!!.adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()

        lock.findViewById<View>(R.id.btn_end_task)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_direct_end)!!.performLongClick()
        looper.idleFor(Duration.ofSeconds(4))
        waitUntil { dao.getById(task.id).taskState == "completed" && lock.isFinishing }
    }

    @Test
    fun endSheetDismissedBeforeItsBarFillsLeavesTheTaskRunning() {
        val app = RuntimeEnvironment.getApplication()
        val task = LockTaskConfig().apply {
            taskName = "番茄专注"; taskState = "active"; lockIntensity = 0; endTimeType = 3; tomatoStudyDuration = 25; tomatoCycleCount = 2
            startTime = now; currentPhaseEndTime = now + 25 * 60_000L
        }
        task.id = dao.insert(task)
        TaskLockWindow.show(task, app)
        val lock = Robolectric.buildActivity(TaskLockActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { lock.findViewById<TextView>(R.id.tv_task_countdown)!!.text.contains("工作中") }

        lock.findViewById<View>(R.id.btn_end_task)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_direct_end)!!.performLongClick()
        // the user backs out of the 3 s bar
        ShadowDialog.getLatestDialog().dismiss()
        looper.idleFor(Duration.ofSeconds(4))
        Thread.sleep(500); looper.idle()
        assertEquals("active", dao.getById(task.id).taskState)
        assertFalse(lock.isFinishing)
    }

    @Test
    fun runningTaskBlocksAppsOutsideItsListOnly() = runBlocking {
        val engine = LockTaskManager.instance
        val id = dao.insert(LockTaskConfig().apply { taskName = "白名单"; taskState = "active"; setWhitelistPackageList(listOf("com.study.dict")) })
        assertEquals(listOf(false, true), listOf("com.study.dict", "com.game").map { engine.checkPackageLocked(it) })
        assertEquals(TaskLockActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // blacklist mode blocks only what is listed; a task at rest blocks nothing
        dao.update(dao.getById(id).apply { lockType = 1; setBlacklistPackageList(listOf("com.game")) })
        assertEquals(listOf(true, false), listOf("com.game", "com.news").map { engine.checkPackageLocked(it) })
        dao.update(dao.getById(id).apply { endTimeType = 3; taskState = "paused" })
        assertFalse(engine.checkPackageLocked("com.game"))
    }
}
