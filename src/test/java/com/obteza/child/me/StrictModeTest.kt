package com.obteza.child.me

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.drabelia.mkbase.utils.AppContextProvider
import app.valvavex.ValvaVexDialog
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.home.HomeActivity
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import com.obteza.child.me.activity.StrictModeActivity
import com.obteza.child.me.manager.StrictModeMgr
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
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StrictModeTest {
    private val mgr = StrictModeMgr.instance
    private val dao get() = AppDb.lockTaskDao()
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    @Before
    fun clear() {
        AppContextProvider.init(RuntimeEnvironment.getApplication())
        AppDb.requireDatabase().clearAllTables()
    }

    @Test
    fun beginnerLeavesAfterACompletedTaskThenAHeldPressEnablesStrictAndOnlyTheConfirmCountdownEndsIt() {
        val screen = Robolectric.buildActivity(StrictModeActivity::class.java).setup().get()
        val button = screen.findViewById<TextView>(R.id.btnEnable)!!
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请完成一个专注任务后再关闭新手模式" }
        assertEquals(0, mgr.strictModeType)

        dao.insert(LockTaskConfig().apply { taskName = "已完成"; taskState = "completed" })
        val loose = dao.insert(LockTaskConfig().apply { taskName = "宽松模板"; taskState = "template"; lockIntensity = 0 })
        button.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        dialogView(R.id.tvConfirm).performClick() // 升级宽松任务
        waitFor { dao.getById(loose).lockIntensity == 1 }
        assertEquals(1, mgr.strictModeType)

        button.performClick()
        assertEquals("关闭严格模式需要5分钟倒计时或支付¥21罚金", (dialogView(R.id.tv_unlock_info) as TextView).text)
        val hold = dialogView(R.id.btn_long_press_activate)
        touch(hold, MotionEvent.ACTION_DOWN); idle(1000); touch(hold, MotionEvent.ACTION_UP); idle(3000)
        assertEquals(1, mgr.strictModeType)
        touch(hold, MotionEvent.ACTION_DOWN); idle(4000)
        assertEquals(2, mgr.strictModeType)
        assertFalse(screen.findViewById<View>(R.id.layoutTimerDuration)!!.isEnabled)

        button.performClick() // DISABLE_STRICT_MODE: long press, 3 s bar, then 60 s countdown
        dialogView(R.id.btn_long_press_penalty).performLongClick()
        idle(3100)
        assertEquals(2, mgr.strictModeType)
        idle(80_000) // the 60 s countdown
        assertEquals(1, mgr.strictModeType)
        assertEquals("开启严格模式", button.text)
    }

    @Test
    fun pickersStartAtTheStoredValuesAndSaveTheChoice() {
        mgr.strictModeTimer = 12
        mgr.strictModePenaltyLevel = 4
        val screen = Robolectric.buildActivity(StrictModeActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.layoutTimerDuration)!!.performClick()
        val minutes = dialogView(R.id.number_picker) as NumberPicker
        assertEquals(12, minutes.value)
        minutes.value = 20
        dialogView(R.id.btn_execute).performClick()
        screen.findViewById<View>(R.id.layoutPenaltyAmount)!!.performClick()
        val level = dialogView(R.id.number_picker) as NumberPicker
        assertEquals(3, level.value) // 第 4 档
        level.value = 9
        dialogView(R.id.btn_execute).performClick()
        assertEquals(20, mgr.strictModeTimer)
        assertEquals(10, mgr.strictModePenaltyLevel)
        assertEquals("20分钟", screen.findViewById<TextView>(R.id.tvTimerDuration)!!.text)
        assertEquals("¥70", screen.findViewById<TextView>(R.id.tvPenaltyAmount)!!.text)
    }

    @Test
    fun aWeekAfterTheFirstLaunchHomeOffersToLeaveBeginnerMode() {
        val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
        DeviceActiveUtils.isPrivacyAgree = true
        mgr.firstLaunchTime = System.currentTimeMillis() - 8 * 86_400_000L
        LogDb.getDatabase().clearAllTables() // the dashboard tab reads it too
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<ValvaVexDialog>()
            .last { it.isShowing && it.findViewById<TextView>(R.id.tvMessage)!!.text.startsWith("您已使用7天") }
        prompt.findViewById<View>(R.id.tvConfirm)!!.performClick() // 关闭新手模式
        dialogView(R.id.tvCancel).performClick() // 不升级宽松任务
        assertEquals(1, mgr.strictModeType)
        home.pause().stop().destroy()
        server.stop(); System.clearProperty("app.host")
    }
}
