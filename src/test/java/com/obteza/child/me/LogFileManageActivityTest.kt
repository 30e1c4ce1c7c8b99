package com.obteza.child.me

import android.app.Activity
import android.content.Intent
import android.os.Looper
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
    fun listsAndSharesTheFilesLogUtilsWrote() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        LogUtils.logInfo("LogTest", "hello")
        val name = DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd") + ".json"
        waitFor { File(app.filesDir, "Logger/$name").length() > 0 }

        val intent = Intent(app, LogFileManageActivity::class.java).putExtra("page_mode", 1)
        val activity = Robolectric.buildActivity(LogFileManageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.files_list)!!
        waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Logger/$name", row.findViewById<TextView>(R.id.tvFileName)!!.text.toString())

        row.performClick()
        activity.findViewById<TextView>(R.id.upload_button)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("content://com.obteza.child.fileprovider/logger/$name"),
            shadowOf(activity).resultIntent.getStringArrayListExtra("file_uris"))
    }
}
