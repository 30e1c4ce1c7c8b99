package com.obteza.child.update

import android.app.Activity
import android.os.Looper
import com.obteza.child.R
import com.obteza.child.me.callsAfterStartUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import com.obteza.child.me.activity.AllSettingsActivity
import standin.StandInServer

/** Version check: the user's check asks the server; with no newer version it says so and marks none. */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
    private val helper = VersionUpdateHelper.instance

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.host")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun userCheckAsksServerAndReportsNoUpdate() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        var finished = false
        helper.haveNewVersion = true
        helper.checkParentVersion(act, true) { finished = true }
        waitFor { finished }
        assertEquals(listOf("GET /api/system/guard-version"), server.callsAfterStartUp)
        assertFalse(helper.haveNewVersion)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_updates_detected), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun automaticCheckWithinTenMinutesSkipsTheServer() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        var finished = false
        helper.lastCheckUpdateTime = System.currentTimeMillis()
        helper.checkParentVersion(act, false) { finished = true }
        assertTrue(finished)
        assertTrue(server.callsAfterStartUp.isEmpty())
    }

    @Test
    fun settingsHubShowsTheManifestVersionAndTheCheckSendsIt() {
        val hub = Robolectric.buildActivity(AllSettingsActivity::class.java).setup().get()
        assertEquals("1.0", hub.findViewById<TextView>(R.id.tvVersionValue)!!.text.toString())
        var finished = false
        helper.checkParentVersion(hub, true) { finished = true }
        waitFor { finished }
        val sent = server.lastParams["/api/system/guard-version"]!!
        assertEquals("1" to "1.0", sent["versionCode"] to sent["versionName"])
    }
}
