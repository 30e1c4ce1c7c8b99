package com.briteto.permissionguidance

import android.Manifest
import android.app.Activity
import android.provider.Settings
import com.briteto.permissionguidance.autoclick.SuperControlWifiClick
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.utils.SuperControlAccessManager
import com.drabelia.mkbase.utils.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuidanceRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun scheduledCheckNotifiesOnlyOnceThePermissionOpens() {
        AppContextProvider.init(app)
        var changes = 0
        PermissionGuidanceManager.setPermissionChangedListener(object : PermissionGuidanceManager.OnPermissionChangedListener {
            override fun onPermissionChanged() { changes++ }
        })
        PermissionGuidanceManager.startAutoSet(PermissionBean.camera)
        PermissionGuidanceManager.scheduleCheck(1000L)
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0, changes)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, changes)
        assertNull(PermissionGuidanceManager.currentAutoClickPermission)
    }

    @Test
    fun wirelessDebuggingPageOpensOnlyAfterTheSettingsAccountSignOut() {
        AppContextProvider.init(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = SuperControlAccessManager.INSTANCE
        manager.beginAccessSuperControl(activity, false)
        assertNull(shadowOf(activity).nextStartedActivity)

        manager.settingsAccountLogoutSuccess = true
        manager.beginAccessSuperControl(activity, false)
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(51, SuperControlWifiClick.getAllowAutoStartStep())
        manager.endAccessSuperControl()
    }
}
