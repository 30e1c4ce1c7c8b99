package com.obteza.child.permission

import android.Manifest
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.SwitchCompat
import com.briteto.permissionguidance.PermissionGuidanceManager
import com.drabelia.mkbase.utils.AppContextProvider
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceModel
import com.obteza.child.R
import com.obteza.child.permission.adapter.PermissionSetAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionSetupTest {

    @Test
    fun listShowsEachStateAndTapStartsTheRequest() {
        AppContextProvider.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val adapter = PermissionSetAdapter()
        adapter.setNewData(listOf(PermissionBean.common_permission_phone, PermissionBean.camera))
        val switches = (0..1).map {
            adapter.createViewHolder(FrameLayout(activity), 0).also { h -> adapter.bindViewHolder(h, it) }
                .itemView.findViewById<SwitchCompat>(R.id.sw_state)!!
        }
        assertTrue(switches[0].isChecked)
        assertFalse(switches[1].isChecked)

        // 点击去开启（许可检查之后的请求路径）：记下手动授权的权限并发起系统请求
        assertFalse(PermissionGuidanceModel.checkRequestPermission(PermissionBean.camera, activity, activity))
        assertEquals(PermissionBean.camera, PermissionGuidanceManager.currentHandClickPermission)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }
}
