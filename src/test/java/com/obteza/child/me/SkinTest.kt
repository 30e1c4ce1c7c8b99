package com.obteza.child.me

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drabelia.mkbase.utils.AppContextProvider
import com.obteza.child.R
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.activity.SkinEditActivity
import com.obteza.child.me.activity.SkinManageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class SkinTest {
    private val dao get() = AppDb.lockScreenThemeDao()

    /** 新建皮肤（或编辑已有皮肤）：选一张自己做的图片，改名保存 */
    private fun newSkin(name: String, picked: File, id: Long = 0): LockScreenTheme {
        val intent = Intent(RuntimeEnvironment.getApplication(), SkinEditActivity::class.java).putExtra("theme_id", id)
        val activity = Robolectric.buildActivity(SkinEditActivity::class.java, intent).setup().get()
        waitFor { dao.getAll().any { it.name == (if (id == 0L) "新建中的皮肤" else name) } }
        activity.findViewById<View>(R.id.btn_select_image)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { activity.cacheDir.listFiles()!!.any { it.name.startsWith("temp_") } }
        activity.findViewById<EditText>(R.id.et_name)!!.setText(name)
        activity.findViewById<View>(R.id.btn_save)!!.performClick()
        waitFor { activity.isFinishing }
        return dao.getAll().first { it.name == name }
    }

    private fun menu(list: RecyclerView, theme: LockScreenTheme, item: Int) {
        val adapter = list.adapter!!
        val position = (0 until adapter.itemCount).first { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView
                .findViewById<android.widget.TextView>(R.id.tv_name)!!.text == theme.name
        }
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
        row.findViewById<View>(R.id.iv_more)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()!!
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    @Test
    fun createSetDefaultAndDeleteKeepsTheSharedFile() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        AppDb.requireDatabase().clearAllTables()
        val a = newSkin("海边", File(app.cacheDir, "a.jpg").apply { writeText("same picture") })
        val b = newSkin("森林", File(app.cacheDir, "b.jpg").apply { writeText("same picture") })
        assertEquals(a.backgroundPath, b.backgroundPath)
        assertTrue(a.backgroundPath.startsWith(File(app.filesDir, "skin").path))

        val manage = Robolectric.buildActivity(SkinManageActivity::class.java).setup().get()
        val list = manage.findViewById<RecyclerView>(R.id.rv_themes)!!
        waitFor { list.adapter!!.itemCount == 2 }
        menu(list, b, R.id.action_set_default)
        waitFor { dao.findById(b.id)?.isDefault == true }
        assertEquals(listOf("森林"), dao.getAll().filter { it.isDefault }.map { it.name })
        menu(list, b, R.id.action_preview)
        val preview = shadowOf(manage).nextStartedActivity
        assertEquals(TaskLockActivity::class.java.name to b.id, preview.component!!.className to preview.getLongExtra("theme_id", 0))
        assertTrue(preview.getBooleanExtra("preview_mode", false))

        menu(list, a, R.id.action_delete)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { dao.getAll().size == 1 }
        assertTrue(File(b.backgroundPath).exists())
    }

    @Test
    fun replacingAPictureKeepsTheFileWhileAnotherSkinSharesIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        AppDb.requireDatabase().clearAllTables()
        val shared = File(app.cacheDir, "a.jpg").apply { writeText("same picture") }
        val a = newSkin("海边", shared)
        val b = newSkin("森林", File(app.cacheDir, "b.jpg").apply { writeText("same picture") })
        val b2 = newSkin("森林", File(app.cacheDir, "c.jpg").apply { writeText("other picture") }, b.id)
        assertTrue(b2.backgroundPath != a.backgroundPath && File(b2.backgroundPath).exists())
        assertTrue(File(a.backgroundPath).exists())
        newSkin("海边", File(app.cacheDir, "d.jpg").apply { writeText("third picture") }, a.id)
        assertTrue(!File(a.backgroundPath).exists())
    }
}
