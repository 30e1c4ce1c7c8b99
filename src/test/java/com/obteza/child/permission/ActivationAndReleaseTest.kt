package com.obteza.child.permission

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Looper
import android.os.PowerManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obteza.child.R
import android.provider.Settings
import com.obteza.child.databinding.FragmentAccessibilityBinding
import com.obteza.child.databinding.FragmentSuperControlBinding
import com.obteza.child.permission.fragments.AccessibilityFragment
import com.obteza.child.permission.view.CannotCompletePermissionView
import com.obteza.child.databinding.FragmentUninstalBinding
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.permission.activity.SetPermissionSignSubActivity
import com.obteza.child.permission.fragments.SuperControlFragment
import com.obteza.child.permission.fragments.UninstallFragment
import com.obteza.child.permission.model.SettingsBean
import com.obteza.child.receivers.AdminReceiver
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Super-control entries wait for the keep-alive permissions, then open their guide; release waits for strict focus tasks, then removes the admin after the timed confirm; the restricted-settings overlay leads to app settings. */
@RunWith(RobolectricTestRunner::class)
class ActivationAndReleaseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) { check(System.currentTimeMillis() < end); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun superControlEntriesWaitForKeepAliveThenOpenTheirGuide() {
        val a = Robolectric.buildActivity(SetPermissionActivity::class.java).setup().get()
        val b = FragmentSuperControlBinding.bind(a.findFragment(SuperControlFragment::class.java)!!.requireView())
        b.llPcActivate.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith("请先开启后台运行保活权限"))
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        mapOf(b.llPcActivate to SettingsBean.supercontrolpc, b.llParentPhoneActivate to SettingsBean.supercontrolphone,
            b.llWirelessActivate to SettingsBean.supercontrolwifi).forEach { (entry, bean) ->
            entry.performClick()
            assertEquals(bean.name, shadowOf(a).nextStartedActivity.getStringExtra("settingsBean"))
        }
    }

    @Test
    fun releaseWaitsForStrictTasksThenRemovesTheAdminAfterTheTimedConfirm() {
        val admin = ComponentName(app, AdminReceiver::class.java)
        val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
        shadowOf(dpm).setActiveAdmin(admin)
        val task = AppDb.lockTaskDao().insert(LockTaskConfig().apply { taskName = "严格"; lockIntensity = 2 })
        SetPermissionSignSubActivity.start(app, SettingsBean.uninstal)
        val a = Robolectric.buildActivity(SetPermissionSignSubActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val b = FragmentUninstalBinding.bind(a.findFragment(UninstallFragment::class.java)!!.requireView())
        b.btnRelease.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先结束当前专注任务" }

        AppDb.lockTaskDao().deleteById(task)
        b.btnRelease.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_long_press_time)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_time)!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() // 已等待完成
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dpm.isAdminActive(admin))
        assertEquals("已解除设备管理器", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun restrictedSettingsOverlayLeadsToTheAppSettings() {
        val a = Robolectric.buildActivity(SetPermissionActivity::class.java).setup().get()
        FragmentAccessibilityBinding.bind(a.findFragment(AccessibilityFragment::class.java)!!.requireView()).btUnableTip.performClick()
        CannotCompletePermissionView.instance!!.findViewById<View>(R.id.btnGoSettinng)!!.performClick()
        assertEquals("package:${a.packageName}", shadowOf(a).peekNextStartedActivity().dataString)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).nextStartedActivity.action)
        assertNull(CannotCompletePermissionView.instance)
    }
}
