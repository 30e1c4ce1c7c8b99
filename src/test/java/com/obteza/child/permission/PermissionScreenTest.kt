package com.obteza.child.permission

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.app.child.common.utils.DeviceActiveUtils
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.obteza.child.databinding.FragmentManagerPlugBinding
import com.obteza.child.log.FdLogType
import com.obteza.child.log.LogConfig
import com.obteza.child.log.devicestate.DeviceStateModel
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.permission.activity.SetPermissionActivity
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import com.obteza.child.permission.activity.SetPermissionSignSubActivity
import com.obteza.child.permission.fragments.AccessibilityFragment
import com.obteza.child.permission.fragments.ManagerPlugFragment
import com.obteza.child.permission.fragments.SuperControlFragment
import com.obteza.child.permission.model.SettingsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {

    // 待 SetPermissionActivity 与各 Fragment 编译后移入 src/test/java
    private fun screen() = Robolectric.buildActivity(SetPermissionActivity::class.java).setup().get()

    @Test
    fun screenHostsItsFragmentsAndTheLicenceFilterRefusesEveryPermission() {
        val activity = screen()
        listOf(ManagerPlugFragment::class.java, SuperControlFragment::class.java, AccessibilityFragment::class.java)
            .forEach { assertNotNull(activity.findFragment(it)) }
        assertTrue(SetPermissionActivity.allRequiredPermissions.isEmpty())
        assertEquals("必要基础权限", activity.supportActionBar?.title)
    }

    @Test
    fun subActivityOpensEachFragment() {
        val app = RuntimeEnvironment.getApplication()
        listOf(SettingsBean.supercontrol, SettingsBean.supercontrolphone, SettingsBean.supercontrolwifi,
            SettingsBean.uninstal, SettingsBean.settings).forEach { bean ->
            SetPermissionSignSubActivity.start(app, bean)
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(SetPermissionSignSubActivity::class.java, intent).setup().get()
            val expected = SetPermissionSignSubActivity.createFragment(bean).javaClass
            assertNotNull(bean.name, activity.findFragment(expected))
        }
    }

    @Test
    fun allPermissionsOpenReportsTheDeviceStateToTheDayLog() {
        val app = RuntimeEnvironment.getApplication()
        DeviceActiveUtils.isPrivacyAgree = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/.Service")
        DeviceStateReporter.stateLiveData.value = null
        screen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(true, DeviceStateReporter.stateLiveData.value)
        assertTrue(DeviceStateModel.getInstance().run { PermAccessibility && AgreementConfirm && TimeMillis > 0 })
        val log = FdLogType.DeviceLog.getLogFile(LogConfig.dayFormat.format(Date())).readText()
        assertTrue(log, log.contains("\"PermAccessibility\":true"))
    }

    @Test
    fun pluginSkipToggleLeavesTheSuperControlSkipAlone() {
        val page = screen().findFragment(ManagerPlugFragment::class.java)!!
        FragmentManagerPlugBinding.bind(page.requireView()).llSkipSc.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PermissionGuidanceUtil.instance.getSkip_app_super_mdm_fragment())
    }
}
