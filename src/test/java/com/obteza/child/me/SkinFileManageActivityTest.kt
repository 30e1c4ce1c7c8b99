package com.obteza.child.me

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.activity.SkinFileManageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkinFileManageActivityTest {
    @Test
    fun filesAreLabelledWithTheirSkinAndUnlinkedOnesWithTheTypeOnly() {
        val app = RuntimeEnvironment.getApplication()
        AppDb.requireDatabase().clearAllTables()
        val dir = File(app.filesDir, "skin").apply { mkdirs() }
        val image = File(dir, "a1.png").apply { writeText("image") }
        File(dir, "b2.mp3").writeText("music")
        AppDb.lockScreenThemeDao().insert(LockScreenTheme().apply { name = "海边"; backgroundPath = image.absolutePath })

        val activity = Robolectric.buildActivity(SkinFileManageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvFiles)!!
        waitFor { list.adapter?.itemCount == 2 }
        val adapter = list.adapter!!
        val labels = (0..1).associate { i ->
            val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView
            row.findViewById<TextView>(R.id.tvFileName)!!.text.toString() to row.findViewById<TextView>(R.id.tvSkinName)!!.text.toString()
        }
        assertEquals(mapOf("a1.png" to "海边【图片】", "b2.mp3" to "【音乐】"), labels)
    }
}
