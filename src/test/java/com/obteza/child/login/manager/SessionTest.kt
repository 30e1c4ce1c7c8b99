package com.obteza.child.login.manager

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.login.LoginActivity
import com.obteza.child.login.model.LoginUserModel
import com.obteza.child.login.model.UserInfoModel
import com.obteza.child.permission.activity.AgreementSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** Session and gates: the online check fetches server time and re-reads membership, which the licence check (Yqjclib refuses) ends in sign-out; privacy, login, permission and membership gates. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
    private val mgr = LoginMgr.getInstance()
    private val now = System.currentTimeMillis()

    @After
    fun stop() { server.stop(); System.clearProperty("app.host") }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    private fun signIn() { mgr.loginUserModel = LoginUserModel().apply { userId = "100001"; token = "t"; isLogin = true } }
    private fun started(a: AppCompatActivity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun onlineCheckFetchesServerTimeThenTheLicenceCheckSignsOut() {
        val a = activity()
        signIn()
        DeviceActiveUtils.showNetworkVerifyDialog(a)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val end = now + 15_000
        while (!a.isFinishing) { check(System.currentTimeMillis() < end); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(server.calls.contains("GET /api/system/unix-time"))
        assertFalse(TimeSecurityManager.getInstance().needOnlineVerification())
        assertTrue(Math.abs(mgr.apiunixtime - now) < 60_000)
        assertNull(mgr.loginUserModel)
    }

    @Test
    fun gatesStopTheActionAndOpenTheirScreen() {
        val a = activity()
        DeviceActiveUtils.isPrivacyAgree = false
        assertTrue(DeviceActiveUtils.ensurePrivacyAgreed(a, "t"))
        assertEquals(AgreementSummaryActivity::class.java.name, started(a))
        DeviceActiveUtils.isPrivacyAgree = true
        assertFalse(DeviceActiveUtils.ensurePrivacyAgreed(a, "t"))

        mgr.logout(true, "", null)
        assertTrue(DeviceActiveUtils.ensureLoggedIn(a, "t"))
        assertEquals(LoginActivity::class.java.name, started(a))
        signIn()
        assertFalse(DeviceActiveUtils.ensureLoggedIn(a, "t"))
        mgr.logout(false, "", null) // 保留账号数据，只退出登录
        assertEquals("100001", mgr.loginUserModel?.userId)
        assertTrue(DeviceActiveUtils.ensureLoggedIn(a, "t"))

        // 许可检查过滤掉全部必要权限：类型 1 直接执行，类型 2 还要过会员检查（许可拒绝）
        var ran = ""
        DeviceActiveUtils.needPermission(a, 1) { ran += "1" }
        DeviceActiveUtils.needPermission(a, 2) { ran += "2" }
        assertEquals("1", ran)
        assertFalse(DeviceActiveUtils.checkMembershipValid(a, true))

        // 许可检查之后的会员规则：按服务器时间与保存的用户信息判断
        TimeSecurityManager.getInstance().updateServerTime(now)
        mgr.userInfoModel = UserInfoModel().apply { expiryTimestamp = now + 86_400_000 }
        assertFalse(DeviceActiveUtils.isVipExpired())
        mgr.userInfoModel = UserInfoModel().apply { expiryTimestamp = now + 86_400_000; available = false }
        assertTrue(DeviceActiveUtils.isVipExpired())
        mgr.userInfoModel = UserInfoModel().apply { expiryTimestamp = now - 1 }
        assertTrue(DeviceActiveUtils.isVipExpired())
    }
}
