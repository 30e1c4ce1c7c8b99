package com.obteza.child.home

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.home.activity.LockTaskAppManageActivity
import com.obteza.child.home.activity.LockTaskSettingActivity
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lock-task app lists: from the template settings the whitelist editor adds a group's apps, drops one, and the saved template keeps the rest. */
@RunWith(RobolectricTestRunner::class)
class TaskAppManageTest {
    @Before
    fun emptyDatabase() = AppDb.database.clearAllTables()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 800, 1600)
    }

    @Suppress("DEPRECATION")
    @Test
    fun whitelistFromGroupEditedAndSavedWithTheTemplate() {
        listOf("com.study.a", "com.study.b").forEach { shadowOf(app.packageManager).run { addPackage(it); setApplicationIcon(it, ColorDrawable()) } }
        AppDb.groupDao().insert(AppGroupModel().apply { groupName = "学习"; groupType = 0; packageNameList = listOf("com.study.a", "com.study.b") })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LockTaskSettingActivity.start(host, LockTaskConfig().apply { taskName = "白名单专注" })
        val setting = Robolectric.buildActivity(LockTaskSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        setting.findViewById<View>(R.id.btn_edit_whitelist)!!.performClick()
        val request = shadowOf(setting).nextStartedActivityForResult
        val manage = Robolectric.buildActivity(LockTaskAppManageActivity::class.java, request.intent).setup().get()
        manage.findViewById<View>(R.id.add_from_group_button)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_groups) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<RecyclerView>(R.id.rv_groups)!!.laidOut().getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.btn_confirm)!!.performClick()
        val apps = manage.findViewById<RecyclerView>(R.id.apps_list)!!
        waitUntil { apps.adapter!!.itemCount == 2 }
        apps.laidOut().getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        waitUntil { apps.adapter!!.itemCount == 1 }
        manage.findViewById<View>(R.id.save_button)!!.performClick()

        shadowOf(setting).receiveResult(request.intent, shadowOf(manage).resultCode, shadowOf(manage).resultIntent)
        setting.findViewById<View>(R.id.btn_save)!!.performClick()
        waitUntil { AppDb.lockTaskDao().getByState("template").any { it.taskName == "白名单专注" } }
        assertEquals(listOf("com.study.b"), AppDb.lockTaskDao().getByState("template").single().getWhitelistPackageList())
    }
}
