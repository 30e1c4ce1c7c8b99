package com.obteza.child.home

import android.view.View
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The limits the task jobs rest on: no template past the template limit; no task now past the running limit (rest phases count), no scheduled one past the scheduled limit. */
@RunWith(RobolectricTestRunner::class)
class TaskLimitsTest {
    private val dao get() = AppDb.lockTaskDao()

    @Before
    fun emptyDatabase() = AppDb.database.clearAllTables()

    @Test
    fun templateRunningAndScheduledLimitsRefuseWithAToast() {
        AppSetting.LockTaskTemplateLimit.value = 1; AppSetting.LockTaskActiveLimit.value = 1; AppSetting.LockTaskTimingLimit.value = 1
        dao.insert(LockTaskConfig().apply { taskName = "模板"; taskState = "template" })
        dao.insert(LockTaskConfig().apply { taskName = "休息中"; taskState = "paused"; endTimeType = 3 })
        dao.insert(LockTaskConfig().apply { taskName = "已定时"; taskState = "pending"; startTimeType = 1; startTime = System.currentTimeMillis() + 3_600_000 })
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        shadowOf(home).clearNextStartedActivities()
        fragment.binding.tvTimingAdd.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "任务模板最多只能添加1条" }
        assertNull(shadowOf(home).nextStartedActivity)

        // the dialog is the step behind the membership check (Yqjclib refuses the create button)
        for ((startType, toast) in listOf(0 to "执行中任务最多只能创建1条（含休息中）", 1 to "定时任务最多只能创建1条")) {
            HomeFragment::class.java.getDeclaredMethod("showConfigDialog", LockTaskConfig::class.java).apply { isAccessible = true }
                .invoke(fragment, LockTaskConfig().apply { taskName = "超出"; startTimeType = startType })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_execute)!!.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        assertEquals(listOf("模板", "休息中", "已定时"), dao.getAll().map { it.taskName })
    }
}
