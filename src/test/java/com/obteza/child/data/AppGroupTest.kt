package com.obteza.child.data

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.data.activity.AppGroupDetailActivity
import com.obteza.child.data.activity.AppGroupManagerActivity
import com.obteza.child.data.model.AppGroupModel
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppGroupTest {
    private val dao = AppDb.groupDao()

    @Before
    fun setUp() {
        com.drabelia.mkbase.utils.AppContextProvider.init(RuntimeEnvironment.getApplication())
        AppDb.database.clearAllTables()
        (1..51).forEach { install("com.app$it") }
    }

    @Suppress("DEPRECATION")
    private fun install(pkg: String) = shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
        addPackage(pkg)
        setApplicationIcon(pkg, android.graphics.drawable.ColorDrawable())
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun detail(intent: Intent) = Robolectric.buildActivity(AppGroupDetailActivity::class.java, intent).setup().get()

    /** 在编辑页点“添加应用”，以选择页的结果返回这些包名 */
    private fun pick(activity: AppGroupDetailActivity, vararg pkgs: String) {
        activity.requireViewById<View>(R.id.tv_add_app).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("extra_selected_packages", arrayListOf(*pkgs)))
    }

    private fun save(activity: AppGroupDetailActivity) {
        activity.requireViewById<View>(R.id.btn_save).performClick()
        waitFor { activity.isFinishing }
    }

    private fun group(name: String, type: Int, vararg pkgs: String) =
        dao.insert(AppGroupModel().apply { groupName = name; groupType = type; packageNameList = pkgs.toList() })

    @Test
    fun createRenameSetDefaultDelete() {
        val manager = Robolectric.buildActivity(AppGroupManagerActivity::class.java).setup().get()
        manager.requireViewById<View>(R.id.tv_blacklist_add).performClick()
        waitFor { shadowOf(manager).peekNextStartedActivity() != null }
        val create = detail(shadowOf(manager).nextStartedActivity)
        pick(create, "com.app1", "com.app2")
        waitFor { create.requireViewById<EditText>(R.id.et_group_name).text.isNotEmpty() }
        save(create)
        val created = dao.getByGroupType(1).single()
        assertEquals(listOf("com.app1", "com.app2"), created.packageNameList)

        val edit = detail(Intent().putExtra("extra_group_id", created.id).putExtra("extra_group_type", 1))
        waitFor { edit.requireViewById<EditText>(R.id.et_group_name).text.isNotEmpty() }
        edit.requireViewById<EditText>(R.id.et_group_name).setText("学习")
        save(edit)
        assertEquals("学习", dao.getById(created.id)!!.groupName)

        val second = group("游戏", 1, "com.app3")
        val list = Robolectric.buildActivity(AppGroupManagerActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.rv_blacklist_groups)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(created.id, dao.getDefaultByGroupType(1)!!.id)
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 1) }
        row.itemView.requireViewById<View>(R.id.iv_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_set_default))
        waitFor { dao.getDefaultByGroupType(1)?.id == second }
        assertEquals(listOf(second), dao.getByGroupType(1).filter { it.isDefault }.map { it.id })

        val delete = detail(Intent().putExtra("extra_group_id", created.id))
        waitFor { delete.requireViewById<EditText>(R.id.et_group_name).text.isNotEmpty() }
        delete.requireViewById<View>(R.id.tv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        assertEquals(listOf(second), dao.getByGroupType(1).map { it.id })
    }

    @Test
    fun fiftyAppLimitRefusesTheFiftyFirst() {
        val id = group("满", 1, *(1..50).map { "com.app$it" }.toTypedArray())
        val activity = detail(Intent().putExtra("extra_group_id", id).putExtra("extra_group_type", 1))
        waitFor { activity.requireViewById<EditText>(R.id.et_group_name).text.isNotEmpty() }
        pick(activity, "com.app51")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("分类中应用数量已达上限50个，无法继续添加", ShadowToast.getTextOfLatestToast())
        save(activity)
        assertEquals(50, dao.getById(id)!!.packageNameList.size)
    }
}
