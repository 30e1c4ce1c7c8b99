package com.obteza.child.home

import android.os.Looper
import android.widget.TextView
import com.drabelia.mkbase.logger.CrashHandler
import com.drabelia.mkwebview.MkWebViewManager
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.common.manager.TimeTickMgr
import com.obteza.child.home.manager.DefaultDataInitManager
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.log.uselog.DeviceUseTable
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import com.obteza.child.services.DataService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sdk.core.SdkFacade

/** J2: the application's start-up, then the home screen's: default data once, and DataService's heartbeat (task engine, log retention). */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // waits up to ~30 s of real time (Robolectric's clock only moves when the test moves it)
    private fun waitUntil(cond: () -> Boolean) {
        repeat(1500) { if (cond()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    @After
    fun stop() = LockTaskManager.instance.stopManager()

    @Test
    fun startUpInitsDefaultDataOnceAndTheHeartbeatRunsTheEngineAndPrunesLogs() {
        assertTrue(SdkFacade.isInitialized())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        assertSame(MkWebMgr, MkWebViewManager.callback)
        val day = 24 * 3600_000L
        LogDb.deviceUseDao().insert(DeviceUseTable().apply { modelAndSn = "m"; timeStamp = System.currentTimeMillis() - 100 * day })
        LogDb.deviceUseDao().insert(DeviceUseTable().apply { modelAndSn = "m" })

        DeviceActiveUtils.isPrivacyAgree = true
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val notice = ShadowDialog.getLatestDialog()
        assertEquals("已为您初始化一些数据", notice.findViewById<TextView>(R.id.tvTitle)!!.text)
        waitUntil { DefaultDataInitManager.defaultDataInited }
        assertEquals(2, AppDb.groupDao().countByGroupType(0))
        assertEquals(4, AppDb.groupDao().countByGroupType(1))
        assertEquals(1, AppDb.lockScreenThemeDao().getAll().size)
        assertEquals(6, AppDb.lockTaskDao().getByState("template").size)

        val heartbeat = shadowOf(app).nextStartedService
        assertEquals(DataService::class.java.name, heartbeat.component!!.className)
        assertEquals("com.yqjc.action.alarm.data_service_heart", heartbeat.action)
        Robolectric.buildService(DataService::class.java, heartbeat).create().startCommand(0, 1)
        val listener = TimeTickMgr::class.java.getDeclaredField("listener").apply { isAccessible = true }
        assertNotNull(listener.get(TimeTickMgr.getInstance()))
        waitUntil { LogDb.deviceUseDao().findInTimeRange("m", 0, Long.MAX_VALUE).size == 1 }

        // a second start finds the data in place: no notice, nothing added
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertSame(notice, ShadowDialog.getLatestDialog())
        assertEquals(6, AppDb.lockTaskDao().getByState("template").size)
    }
}
