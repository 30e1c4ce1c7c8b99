package com.obteza.child.permission

import com.obteza.child.permission.activity.SetPermissionActivity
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
}
