package com.obteza.child.permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.FrameLayout
import app.res.StringIds
import app.ui.getAppString
import androidx.appcompat.widget.SwitchCompat
import com.app.child.common.utils.DeviceActiveUtils
import com.briteto.permissionguidance.PermissionGuidanceManager
import com.drabelia.mkbase.utils.AppContextProvider
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceModel
import com.obteza.child.R
import com.obteza.child.log.FdLogType
import com.obteza.child.log.LogConfig
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.permission.adapter.PermissionSetAdapter
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.databinding.FragmentAccessibilityBinding
import com.obteza.child.me.tapOnScreen
import com.obteza.child.permission.fragments.AccessibilityFragment
import com.obteza.child.permission.view.CannotCompletePermissionView
import org.junit.Assert.assertNotNull
import org.robolectric.annotation.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionSetupTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The rows' switches as the permission screen's adapter binds them (its own list stays behind the licence filter). */
    private fun switches(activity: Activity, vararg beans: PermissionBean): List<Boolean> {
        val adapter = PermissionSetAdapter()
        adapter.setNewData(beans.toList())
        return beans.indices.map {
            adapter.createViewHolder(FrameLayout(activity), 0).also { h -> adapter.bindViewHolder(h, it) }
                .itemView.findViewById<SwitchCompat>(R.id.sw_state)!!.isChecked
        }
    }

    /** Usage access as the system's app-op holds it (Robolectric's default is allowed; a device's is MODE_DEFAULT). */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /** The permission screen with its list filled as reloadPermissions fills it once the licence check passes (here it refuses, so the test fills it). */
    private fun screenListing(vararg beans: PermissionBean): SetPermissionActivity {
        val activity = Robolectric.buildActivity(SetPermissionActivity::class.java).setup().get()
        activity.getPermissionList().addAll(beans)
        PermissionGuidanceManager.permissionList.apply { clear(); addAll(beans) }
        (activity.findViewById<RecyclerView>(R.id.lv_base_function)!!.adapter as PermissionSetAdapter).setNewData(activity.getPermissionList())
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun listShowsEachStateAndTapStartsTheRequest() {
        AppContextProvider.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = screenListing(PermissionBean.common_permission_phone, PermissionBean.camera)
        val rows = activity.findViewById<RecyclerView>(R.id.lv_base_function)!!.rows()
        assertEquals(listOf(PermissionBean.common_permission_phone.label(), PermissionBean.camera.label()),
            rows.map { it.findViewById<TextView>(R.id.tv_content_1)!!.text.toString() })
        assertEquals(listOf(true, false), rows.map { it.findViewById<SwitchCompat>(R.id.sw_state)!!.isChecked })

        // 点击开关（许可检查之后的请求路径）：记下手动授权的权限并发起系统请求
        tapOnScreen(rows[1].findViewById(R.id.sw_state)!!)
        assertEquals(PermissionBean.camera, PermissionGuidanceManager.currentHandClickPermission)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }

    /** 无障碍引导（360x640）：页内滚动可到播放行、播放中的视频与受限制的设置，后者打开其说明浮层 */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun accessibilityGuideScrollsToItsVideoAndRestrictedSettingsEntry() {
        AppContextProvider.init(app)
        val activity = screenListing(PermissionBean.common_permission_isAccessibility)
        tapOnScreen(activity.findViewById<RecyclerView>(R.id.lv_base_function)!!.rows()[0].findViewById(R.id.sw_state)!!)
        val guide = FragmentAccessibilityBinding.bind(activity.findFragment(AccessibilityFragment::class.java)!!.requireView())
        val area = activity.findViewById<View>(R.id.fragmentContent)!!
        tapOnScreen(guide.clVideoPlay)
        guide.mVideoView.requestRectangleOnScreen(Rect(0, 0, guide.mVideoView.width, guide.mVideoView.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        // 240dp 的视频高过引导区：滚到它时它占满整个引导区
        assertEquals(minOf(area.height, guide.mVideoView.height), Rect().also { guide.mVideoView.getGlobalVisibleRect(it) }.height())
        tapOnScreen(guide.btUnableTip)
        assertNotNull(CannotCompletePermissionView.instance)
        CannotCompletePermissionView.dismissCurrent()
    }

    @Test
    fun usageOverlayAndInstallRowsFollowTheirSystemStateThroughTheirSettingsPages() {
        AppContextProvider.init(app)
        DeviceActiveUtils.isPrivacyAgree = true
        usageAccess(AppOpsManager.MODE_DEFAULT)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/.Service")
        SetPermissionActivity.start(app, "MeFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(SetPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        val beans = arrayOf(PermissionBean.usage_permission, PermissionBean.float_view_permission, PermissionBean.common_permission_install)
        assertEquals(listOf(false, false, false), switches(activity, *beans))

        val pages = beans.map {
            assertFalse(PermissionGuidanceModel.checkRequestPermission(it, activity, activity))
            shadowOf(activity).nextStartedActivityForResult.intent
        }
        assertEquals(listOf(Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES),
            pages.map { it.action })
        assertEquals(listOf(null, "package:${app.packageName}", "package:${app.packageName}"), pages.map { it.dataString })

        // 悬浮窗与安装在设置页里允许，使用情况未允许就返回：按系统状态报拒绝
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        pages.forEach { shadowOf(activity).receiveResult(it, Activity.RESULT_CANCELED, null) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(getAppString(StringIds.common_permission_fail_1), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, true, true), switches(activity, *beans))

        usageAccess(AppOpsManager.MODE_ALLOWED)
        screen.pause().resume()
        assertEquals(listOf(true, true, true), switches(activity, *beans))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val log = FdLogType.DeviceLog.getLogFile(LogConfig.dayFormat.format(Date())).readText()
        listOf("PermUsage", "PermFloatView", "PermInstall").forEach { assertTrue(log, log.contains("\"$it\":true")) }
    }
}
