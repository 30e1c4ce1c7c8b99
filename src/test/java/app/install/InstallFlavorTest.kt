package app.install

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.obteza.child.me.callsAfterStartUp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The control plugin: not installed → the server is asked for it; installed but inactive → a dialog opens its settings. */
@RunWith(RobolectricTestRunner::class)
class InstallFlavorTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** FileProvider keeps each authority's roots in a static map; each test has its own data folder. */
    @Before
    @After
    fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.host")
    }

    @Test
    fun pluginActivationAsksTheServerOrOpensTheInstalledPlugin() {
        InstallFlavorHelper.promptPluginActivation(activity)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("GET /api/systems/mdm-upgrade"), server.callsAfterStartUp)
        assertEquals("没有检测到可用版本，请联系客服。", ShadowToast.getTextOfLatestToast())

        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.briteto.manager" })
        InstallFlavorHelper.promptPluginActivation(activity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.briteto.manager.activity.SimpleSettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1, server.callsAfterStartUp.size)
    }

    @Test
    fun anOfferedPluginIsDownloadedAndHandedToTheInstaller() {
        server.offerPlugin("plugin package".toByteArray(), 7)
        InstallFlavorHelper.promptPluginActivation(activity)
        val end = System.currentTimeMillis() + 10_000
        var install: android.content.Intent? = null
        while (install == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
            install = shadowOf(activity.application).nextStartedActivity
        }
        assertEquals(listOf("GET /api/systems/mdm-upgrade", "GET /files/manager.apk"), server.callsAfterStartUp)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("${activity.packageName}.fileprovider", install.data!!.authority)
        assertEquals("plugin package", java.io.File(com.obteza.child.log.LogConfig.getPackageApkPath("com.briteto.manager")).readText())
    }
}
