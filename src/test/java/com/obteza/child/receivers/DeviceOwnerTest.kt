package com.obteza.child.receivers

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.app.child.common.utils.DeviceOwnerUtils
import com.briteto.permissionguidance.bean.PermissionBean
import com.obteza.child.common.manager.MdmManager
import com.obteza.child.permission.model.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceOwnerTest {
    private val events = ArrayList<String>()

    @Subscribe
    fun onEvent(e: MessageEvent) {
        events.add(e.id)
    }

    @Test
    fun adminAndOwnerStateFollowTheSystemAndRemoveClearsTheAdmin() {
        val app = RuntimeEnvironment.getApplication()
        val admin = ComponentName(app, AdminReceiver::class.java)
        val dpm = shadowOf(app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
        assertFalse(DeviceOwnerUtils.isAdminActive)
        assertFalse(PermissionBean.device_admin.isOpenState(app))

        dpm.setActiveAdmin(admin)
        dpm.setDeviceOwner(admin)
        assertTrue(DeviceOwnerUtils.isAdminActive)
        assertTrue(DeviceOwnerUtils.isDeviceOwnerApp)
        assertTrue(PermissionBean.device_admin.isOpenState(app))

        MdmManager.removeForceActivate()
        assertFalse(DeviceOwnerUtils.isAdminActive)
    }

    @Test
    fun receiverTellsScreensWhenAdminChanges() {
        EventBus.getDefault().register(this)
        AdminReceiver().onEnabled(RuntimeEnvironment.getApplication(), Intent())
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(MessageEvent.MSG_UPDATE_DeviceAdmin), events)
    }
}
