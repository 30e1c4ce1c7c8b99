package com.obteza.child.push

import android.app.NotificationManager
import android.os.Looper
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.LoginUserModel
import android.content.Intent
import com.alibaba.sdk.android.push.MessageReceiver
import com.obteza.child.me.callsAfterStartUp
import org.robolectric.shadows.ShadowLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Push start-up: channels exist, and once the push service registers a signed-in user's device is bound on the server. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }

    @After
    fun stop() {
        server.stop()
        LoginMgr.getInstance().loginUserModel = null // the signed-in user stays with this test
        System.clearProperty("app.host")
    }

    @Test
    fun startUpCreatesChannelsAndBindsTheSignedInDevice() {
        val app = RuntimeEnvironment.getApplication()
        LoginMgr.getInstance().loginUserModel = LoginUserModel().apply { userId = "100001"; token = "t"; isLogin = true }
        val end = System.currentTimeMillis() + 10_000
        while (server.callsAfterStartUp.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val nm = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(nm.getNotificationChannel("data"))
        assertNotNull(nm.getNotificationChannel("aliyun_push"))
        assertEquals(listOf("POST /api/guards/guard-push-bind"), server.callsAfterStartUp)
    }

    @Test
    fun aDeliveredMessageReachesTheManifestReceiver() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.packageName)
            .putExtra("messageId", "m1").putExtra("title", "t").putExtra("content", "{\"cmd\":\"sync\"}"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onMessage, messageId: m1, title: t, content:{\"cmd\":\"sync\"}, traceInfo:null"),
            ShadowLog.getLogsForTag("FdAppPushReceiver").map { it.msg })
    }
}
