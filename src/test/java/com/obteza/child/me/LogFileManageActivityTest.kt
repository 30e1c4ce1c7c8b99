package com.obteza.child.me

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.R
import com.obteza.child.me.activity.LogFileManageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Waits for work the screens hand to Dispatchers.IO, running the main looper meanwhile. */
fun waitFor(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met")
}

@RunWith(RobolectricTestRunner::class)
class LogFileManageActivityTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun listsAndSharesTheFilesLogUtilsWrote() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        LogUtils.logInfo("LogTest", "hello")
        val name = DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd") + ".json"
        waitFor { File(app.filesDir, "Logger/$name").length() > 0 }

        fun page(mode: Int) = Robolectric.buildActivity(LogFileManageActivity::class.java, Intent(app, LogFileManageActivity::class.java).putExtra("page_mode", mode)).setup().get()
        val buttons = { a: Activity -> listOf(R.id.cancel_select_button, R.id.upload_button).map { a.findViewById<View>(it)!!.isShown } }
        // 浏览模式（设置页的日志行）没有选择按钮
        val browse = page(0)
        waitFor { browse.findViewById<RecyclerView>(R.id.files_list)!!.adapter?.itemCount == 1 }
        assertEquals(listOf(false, false), buttons(browse))

        val activity = page(1)
        val list = activity.findViewById<RecyclerView>(R.id.files_list)!!
        waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Logger/$name", row.findViewById<TextView>(R.id.tvFileName)!!.text.toString())
        assertEquals(listOf(true, true), buttons(activity))

        tapOnScreen(row)
        tapOnScreen(activity.findViewById<View>(R.id.upload_button)!!)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("content://com.obteza.child.fileprovider/logger/$name"),
            shadowOf(activity).resultIntent.getStringArrayListExtra("file_uris"))

        val cancelled = page(1)
        tapOnScreen(cancelled.findViewById<View>(R.id.cancel_select_button)!!)
        assertEquals(listOf(Activity.RESULT_CANCELED, true), listOf(shadowOf(cancelled).resultCode, cancelled.isFinishing))
    }
}
