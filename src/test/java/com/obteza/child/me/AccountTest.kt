package com.obteza.child.me

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.R
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.LoginUserModel
import com.obteza.child.me.activity.DataBackupRestoreActivity
import com.obteza.child.me.activity.DeviceManagementActivity
import com.obteza.child.me.activity.UserInfoActivity
import com.obteza.child.me.manager.StrictModeMgr
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Posts a form to the stand-in as the app's screens do and returns its answer's Data. */
fun StandInServer.post(path: String, form: String, token: String = ""): JSONObject {
    val c = URL(url() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("token", token)
    c.outputStream.use { it.write(form.toByteArray()) }
    return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("Data")
}

/** Signs in on the stand-in from a device, as the login screen does, and returns the session LoginMgr keeps. */
fun StandInServer.account(sn: String = DeviceUtils.getDeviceId()): LoginUserModel {
    val data = post("/api/guard/signin-uid", "displayUserId=7&password=p&model=${URLEncoder.encode(DeviceUtils.getModel(), "UTF-8")}&sn=$sn")
    return LoginUserModel().apply { userId = data.getString("userId"); token = data.getString("token"); isLogin = true }
}

/** The stand-in's calls less the region lookup of the app's start-up, which reaches it only when it is up in time. */
val StandInServer.callsAfterStartUp get() = calls.toList().filter { it != "GET /api/systems/ip-info" }

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun dialog() = ShadowDialog.getLatestDialog()
    private fun confirm() { (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.row(it) }

    @Before
    fun signedIn() {
        DeviceActiveUtils.isPrivacyAgree = true
        server.account(sn = "other-phone")
        signIn()
        LoginMgr.getInstance().loginUserModel = server.account()
    }

    @After
    fun stop() { server.stop(); System.clearProperty("app.host"); signOutAndDropStaleScreens() }

    @Test
    fun deviceListMarksThisDeviceAndDeletesAnother() {
        val screen = Robolectric.buildActivity(DeviceManagementActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.devices_list)!!
        waitFor { list.adapter!!.itemCount == 2 }
        val (mine, other) = rows(list).partition { it.findViewById<View>(R.id.tvCurrentDevice)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, mine.single().findViewById<View>(R.id.iv_more)!!.visibility)
        other.single().findViewById<View>(R.id.iv_more)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()!!
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_delete))
        confirm()
        waitFor { list.adapter!!.itemCount == 1 }
        assertTrue(server.calls.any { it.startsWith("DELETE /api/guard/user-device/") })
    }

    @Test
    fun aDeviceListThatCannotBeReachedSaysItFailedToLoad() {
        System.setProperty("app.host", "http://127.0.0.1:1") // nothing listens there
        Robolectric.buildActivity(DeviceManagementActivity::class.java).setup()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("加载设备列表失败") == true }
    }

    @Test
    fun logoutAfterTheTimedConfirmEndsTheSessionOnTheServer() {
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tvUserNameValue)!!.text == "小明" }
        assertEquals("100001", screen.findViewById<TextView>(R.id.tvUserIdValue)!!.text.toString())
        screen.findViewById<View>(R.id.btnLogout)!!.performClick()
        dialog().findViewById<View>(R.id.btn_long_press_time)!!.performLongClick()
        idle(4000)
        confirm() // 已等待完成
        confirm() // 确定要退出登录吗？
        waitFor { screen.isFinishing }
        assertNull(LoginMgr.getInstance().loginUserModel)
        assertTrue(server.calls.contains("POST /api/guard/sign-out"))
    }

    @Test
    fun deletingTheAccountInStrictModeWaitsForTheStrictCountdownFirst() {
        StrictModeMgr.instance.strictModeType = 2
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tvCancelAccount)!!.performClick()
        assertEquals("关闭严格模式", (dialog().findViewById<TextView>(R.id.tv_title))!!.text)
        dialog().findViewById<View>(R.id.btn_long_press_penalty)!!.performLongClick()
        idle(83_000) // 3 s bar, then the 60 s countdown
        confirm() // 确定要注销账号吗？
        waitFor { screen.isFinishing }
        assertNull(LoginMgr.getInstance().loginUserModel)
        assertTrue(server.calls.contains("POST /api/guard/delete-account"))
    }

    @Test
    fun backupSendsLocalRowsAndRestoreReadsThemBackKeepingOneDefaultSkin() {
        AppDb.requireDatabase().clearAllTables()
        AppDb.lockTaskDao().insert(LockTaskConfig().apply { taskName = "晨读"; taskState = "template"; uuid = "u1" })
        AppDb.lockScreenThemeDao().insert(LockScreenTheme().apply { name = "海边"; isDefault = true })
        val devices = Robolectric.buildActivity(DeviceManagementActivity::class.java).setup().get()
        val list = devices.findViewById<RecyclerView>(R.id.devices_list)!!
        waitFor { list.adapter!!.itemCount == 2 }
        rows(list).first { it.findViewById<View>(R.id.tvCurrentDevice)!!.visibility == View.VISIBLE }
            .findViewById<View>(R.id.btnBackupRestore)!!.performClick()
        val screen = Robolectric.buildActivity(DataBackupRestoreActivity::class.java, shadowOf(devices).nextStartedActivity).setup().get()
        val actions = screen.findViewById<RecyclerView>(R.id.rvBackupRestore)!!
        waitFor { actions.adapter!!.itemCount == 6 }
        val row = { type: Int -> actions.row(type) } // 0 专注任务模板 … 5 锁屏皮肤
        for (type in listOf(0, 5)) {
            row(type).findViewById<View>(R.id.btnBackup)!!.performClick(); confirm()
            waitFor { ShadowToast.getTextOfLatestToast() == "备份成功" }
            ShadowToast.reset()
        }
        row(0).findViewById<View>(R.id.btnPreview)!!.performClick()
        waitFor { dialog().findViewById<RecyclerView>(R.id.rvPreview)?.adapter?.itemCount ?: 0 > 0 }

        AppDb.requireDatabase().clearAllTables()
        AppDb.lockScreenThemeDao().insert(LockScreenTheme().apply { name = "本机"; isDefault = true })
        row(0).findViewById<View>(R.id.btnRestore)!!.performClick(); confirm()
        waitFor { ShadowToast.getTextOfLatestToast() == "恢复成功，新增 1 条" }
        assertEquals(listOf("晨读"), AppDb.lockTaskDao().getAll().filter { it.taskState == "template" }.map { it.taskName })
        row(5).findViewById<View>(R.id.btnRestore)!!.performClick(); confirm()
        waitFor { AppDb.lockScreenThemeDao().getAll().size == 2 }
        assertEquals(listOf("本机"), AppDb.lockScreenThemeDao().getAll().filter { it.isDefault }.map { it.name })
    }
}
