package com.obteza.child.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obteza.child.R
import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.view.TaskLockWindow
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.model.TaskTimeItem
import com.obteza.child.home.model.TaskTimeItemTo
import com.obteza.child.login.manager.AppDb
import java.time.Duration
import java.util.Calendar
import com.drabelia.mkbase.utils.DateUtils
import org.junit.After
import org.junit.Before
import com.drabelia.mkbase.utils.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds; fails after 10 s. Shared by the tests of this package. */
internal fun waitUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Focus tasks: a task started now shows the lock and ends completed; the engine, ticked by TimeTickMgr, starts scheduled tasks and ends them on time; a periodic pomodoro cycles and waits for its next run. */
@RunWith(RobolectricTestRunner::class)
class LockTaskTest {
    private val dao get() = AppDb.lockTaskDao()
    private val now get() = System.currentTimeMillis()

    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))

    // The tick's activation is gated by the membership check (Yqjclib refuses); activateTask is the job behind it.
    private fun activate(id: Long) = LockTaskManager::class.java
        .getDeclaredMethod("activateTask", LockTaskConfig::class.java, Long::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(LockTaskManager.instance, dao.getById(id), now)

    // The app's start-up hands the context on through SdkFacade; the test, which skips it, does that here.
    @Before
    fun context() = AppContextProvider.init(RuntimeEnvironment.getApplication())

    @After
    fun stop() = LockTaskManager.instance.stopManager()

    @Test
    fun scheduledTaskWaitsBehindTheMembershipCheckAndCompletesOnTheTick() {
        val id = dao.insert(LockTaskConfig().apply {
            taskName = "定时专注"; taskState = "pending"; startTimeType = 1; startTime = now - 1000; endTiming = 30
        })
        LockTaskManager.instance.startManager()
        tick(); Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pending", dao.getById(id).taskState)

        activate(id)
        waitUntil { dao.getById(id).taskState == "active" }
        val task = dao.getById(id)
        assertEquals(task.startTime + 30 * 60_000L, task.endTime)
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val lock = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TaskLockActivity::class.java.name, lock.component!!.className)
        assertEquals(id, lock.getLongExtra(TaskLockActivity.EXTRA_TASK_ID, 0))

        dao.update(task.apply { endTime = now - 1 })
        tick()
        waitUntil { dao.getById(id).taskState == "completed" }
        assertTrue(dao.getById(id).completeTime > 0)
    }

    @Test
    fun periodicPomodoroRestsThenWaitsForItsNextRun() {
        val id = dao.insert(LockTaskConfig().apply {
            taskName = "周期番茄"; taskState = "active"; startTimeType = 3; endTimeType = 3
            setStartTimePerDayList((1..7).map { d -> TaskTimeItem().apply { weekDay = d; times = listOf(TaskTimeItemTo().apply { timeString = "00:00" }) } })
            tomatoCycleCount = 1; startTime = now - 60_000; currentPhaseEndTime = now - 1
        })
        LockTaskManager.instance.startManager()
        tick()
        waitUntil { dao.getById(id).taskState == "paused" }
        assertTrue(dao.getById(id).currentPhaseEndTime > now)
        Thread.sleep(500) // the tick's other passes over the same row finish first

        dao.update(dao.getById(id).apply { currentPhaseEndTime = now - 1 })
        tick()
        // the run is kept as a completed row and the task waits, pending, for its next start
        waitUntil { dao.getByState("completed").any { it.taskName == "周期番茄" } }
        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dao.getByState("completed").count { it.taskName == "周期番茄" })
        assertEquals("pending", dao.getById(id).taskState)
        assertTrue(dao.getById(id).startTime > now)
    }

    @Test
    fun weeklyTimeOnlyOnTodayAndAlreadyPastFallsOnTheSameDayNextWeek() {
        val today = listOf(TaskTimeItem().apply { weekDay = DateUtils.weekDay(); times = listOf(TaskTimeItemTo().apply { timeString = "00:00" }) })
        val task = LockTaskConfig().apply { setStartTimePerDayList(today); setEndTimePerDayList(today) }
        val nextWeek = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 7); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        assertEquals(nextWeek, task.calculateNextCycleEndTime())
        assertEquals(nextWeek, task.calculateNextCycleStartTime())
    }

    @Test
    fun taskStartedNowShowsTheLockAndEndingItCompletesIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
        LockTaskConfigDialog(fragment, host, LockTaskConfig().apply { taskName = "现在专注"; endTiming = 25 }) {
            TaskLockWindow.show(it, host)
        }.show()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_execute)!!.performClick()
        waitUntil { dao.getActiveTasks().any { it.taskName == "现在专注" } }
        val task = dao.getActiveTasks().first { it.taskName == "现在专注" }
        assertEquals(task.startTime + 25 * 60_000L, task.endTime)

        val lock = shadowOf(host).nextStartedActivity
        assertEquals(task.id, lock.getLongExtra(TaskLockActivity.EXTRA_TASK_ID, 0))
        dao.update(task.apply { endTime = now - 1 })
        Robolectric.buildActivity(TaskLockActivity::class.java, lock).setup()
        waitUntil { dao.getById(task.id).taskState == "completed" }
    }
}
