package com.obteza.child.accessibility

import android.accessibilityservice.AccessibilityService
import android.os.Looper
import com.obteza.child.R
import com.obteza.child.appdata.SystemBanManager
import com.obteza.child.appdata.model.WarnType
import com.obteza.child.appdata.showAccessibilitySettingWarn
import com.obteza.child.appdata.view.AppManagerWarnView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J12：设置里打开本应用的无障碍开关页时，警告悬浮窗（无障碍层）盖住页面并按返回键 */
@RunWith(RobolectricTestRunner::class)
class WarnOverlayTest {
    @Test
    fun accessibilitySettingWarnCoversThePageAndGoesBack() {
        val controller = Robolectric.buildService(ChildAccessibilityService::class.java).create()
        val service = controller.get().also { AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(it) }
        try {
            runBlocking { SystemBanManager.showAccessibilitySettingWarn("com.android.settings", "AccessibilitySettings") }
            var shown = false
            repeat(500) { if (!shown) { shadowOf(Looper.getMainLooper()).idle(); shown = AppManagerWarnView.isShowingType(WarnType.FSettingAct.data); Thread.sleep(20) } }
            assertTrue(shown)
            assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).globalActionsPerformed)
            assertTrue(ShadowToast.getTextOfLatestToast().contains(RuntimeEnvironment.getApplication().getString(R.string.accessibility_setting_app_notallow)))
        } finally {
            AppManagerWarnView.hideByType(-1)
            controller.destroy()
        }
    }
}
