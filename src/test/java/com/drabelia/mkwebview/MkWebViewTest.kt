package com.drabelia.mkwebview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.drabelia.mkbase.utils.AppContextProvider
import com.obteza.child.me.MeFragment
import com.obteza.child.me.activity.LogFileManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.lang.reflect.Proxy
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MkWebViewTest {

    // 宿主信息回调：数值返回 0，布尔返回 true，文本返回 "u1"
    private val appInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MkWebViewManager.MKAppInfoCallback::class.java)) { _, m, _ ->
        when (m.returnType) { java.lang.Boolean.TYPE -> true; java.lang.Long.TYPE -> 0L; else -> "u1" }
    } as MkWebViewManager.MKAppInfoCallback

    private fun send(web: WebView, json: String) {
        val native = shadowOf(web).getJavascriptInterface("__BridgeNative")
        native.javaClass.getMethod("send", String::class.java).apply { isAccessible = true }.invoke(native, json)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pageLoadsWithUserParametersAndBridgeHandlersAnswer() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        MkWebViewManager.init(appInfo)
        MKWebViewActivity.open(app, "file:///android_asset/help.html?user=\${userid}") { it.useNewTask = true }
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MKWebViewActivity::class.java, intent).setup().get()
        val web = activity.findFragment(MKWebViewFragment::class.java)!!.mBridgeWebView
        assertEquals("file:///android_asset/help.html?user=u1", shadowOf(web).lastLoadedUrl)

        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        send(web, """{"handlerName":"setLocalFile","data":"{\"key\":\"k\",\"value\":\"saved\"}"}""")
        send(web, """{"handlerName":"getLocalFile","data":"k","callbackId":"cb1"}""")
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.contains("\"responseId\":\"cb1\"") && js.contains("saved"))
    }

    @Test
    fun customerServicePageGetsThePickedLogFileBackAndChecksForUpdates() {
        val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MeFragment.openWebWithUserInfo(host)
        val page = Robolectric.buildActivity(MKWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = page.findFragment(MKWebViewFragment::class.java)!!.mBridgeWebView
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        fun pick(callbackId: String, resultCode: Int) {
            send(web, """{"handlerName":"selectAppFile","data":"","callbackId":"$callbackId"}""")
            val picker = shadowOf(page).nextStartedActivityForResult
            assertEquals(LogFileManageActivity::class.java.name, picker.intent.component!!.className)
            shadowOf(page).receiveResult(picker.intent, resultCode, Intent().putStringArrayListExtra("file_uris", arrayListOf("content://logs/1.json")))
            ShadowLooper.idleMainLooper()
        }
        pick("cb1", Activity.RESULT_CANCELED)
        assertFalse(shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("cb1"))
        pick("cb2", Activity.RESULT_OK)
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.contains("\"responseId\":\"cb2\"") && js.contains("1.json"))

        send(web, """{"handlerName":"checkUpdate","data":""}""")
        val end = System.currentTimeMillis() + 10_000
        while (!server.calls.contains("GET /api/system/guard-version") && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertTrue(server.calls.contains("GET /api/system/guard-version"))
        server.stop(); System.clearProperty("app.host")
    }

    @Test
    fun fileChooserReturnsTheRecordedVideo() {
        // FileProvider keeps each authority's roots in a static map; each test has its own data folder.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.init(app)
        MkWebViewManager.init(appInfo)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MKWebViewActivity.open(app, "file:///android_asset/help.html") { it.useNewTask = true }
        val activity = Robolectric.buildActivity(MKWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = activity.findFragment(MKWebViewFragment::class.java)!!
        val web = fragment.mBridgeWebView
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("video/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        var picked: Array<Uri>? = null
        shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, params)
        // 相机把录像写进视频缓存文件，结果不带 data
        File(fragment.videoCachePath).writeText("video")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        ShadowLooper.idleMainLooper()
        assertEquals("webview_video.mp4", picked!!.single().lastPathSegment)
    }
}
