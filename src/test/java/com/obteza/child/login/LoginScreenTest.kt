package com.obteza.child.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.obteza.child.databinding.FragmentForgetpwdBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.callsAfterStartUp
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import android.text.style.ForegroundColorSpan
import com.obteza.child.me.scrollOnScreen
import com.obteza.child.me.tapOnScreen
import standin.StandInServer

/** Sign-in screen: each mode reaches the server, then the licence check (Yqjclib refuses) signs out again; the agreement gate, input checks, countdown and pickers. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }

    @After
    fun stop() { server.stop(); System.clearProperty("app.host") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) { check(System.currentTimeMillis() < end) { "timed out: ${server.calls}" }; idle(); Thread.sleep(20) }
    }

    private fun screen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private fun LoginActivity.b() = LoginActivity.getBindingOf(this)
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun press(button: Int) { dialog().getButton(button).performClick(); idle() }
    private fun type(v: com.obteza.child.common.view.InputView, text: String) { scrollOnScreen(v); v.setText(text) }

    @Test
    fun eachModeSignsInAndTheLicenceCheckSignsOut() {
        LoginActivity.ConfirmLoginAgreement = true
        val google = GoogleSignInAccount.zaa("g1", null, "g@x.com", "G", null, null, null, 0L, "g1", emptySet())
        mapOf<String, (LoginActivity) -> Unit>(
            "signin-sms" to { it.b().run { inPhone.setText("13800000000"); inSmsCode.setText("1234"); tvLoginNext.performClick() } },
            "signin-mail" to { it.b().run { tvLoginWithEmail.performClick(); inEmail.setText("a@b.cn"); inEmailCode.setText("1234"); tvLoginNext.performClick() } },
            "signin-uid" to { it.b().run { tvLoginWithUid.performClick(); inUid.setText("100001"); inPwd.setText("pw"); tvLoginNext.performClick() } },
            "app-wechat-signin" to { Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(SendAuth.Resp().apply { code = "wx1" }) },
            // Google 账号经 onActivityResult 交回本页
            "signin-third-party" to { a -> Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }.invoke(a, 9001, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", google)) },
            // 一键登录：替身报告不可用；取到 token 之后的一步
            "signin-sms-verify" to { a -> a.b().clPhoneClickLogin.performClick(); idle()
                assertEquals("当前网络环境不支持认证，请打开移动数据", ShadowToast.getTextOfLatestToast()); assertFalse(a.loginInProgress)
                LoginActivity::class.java.getDeclaredMethod("login", String::class.java).apply { isAccessible = true }.invoke(a, "token1") },
        ).forEach { (path, signIn) ->
            val a = screen()
            signIn(a)
            waitUntil { a.isFinishing }
            assertTrue(path, server.calls.any { it.endsWith("/$path") })
            assertEquals("login background !getAppValidate", ShadowToast.getTextOfLatestToast())
            assertNull(LoginMgr.getInstance().loginUserModel)
        }
    }

    @Test
    fun agreementGateAndInputChecksStopBeforeTheServer() {
        LoginActivity.ConfirmLoginAgreement = false
        val a = screen()
        a.b().tvLoginNext.performClick()
        press(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(LoginActivity.ConfirmLoginAgreement)
        a.b().tvLoginNext.performClick()
        press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(LoginActivity.ConfirmLoginAgreement)
        a.b().imgAgreement.performClick()
        assertFalse(LoginActivity.ConfirmLoginAgreement)
        waitUntil { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        a.b().run { inPhone.setText("123"); tvSendSmsCode.performClick() }
        a.b().run { tvLoginWithUid.performClick(); inUid.setText("abc"); inPwd.setText("pw") }
        LoginActivity.ConfirmLoginAgreement = true
        a.b().tvLoginNext.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户ID必须是数字" }
        a.b().clWeiXinLogin.performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        a.b().clGoogleLogin.performClick()
        assertEquals("设备不支持GooglePlay服务", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), server.callsAfterStartUp)
    }

    @Test
    fun codeCountdownAndLanguageAndRegionPickers() {
        val a = screen()
        a.b().run { inPhone.setText("13800000000"); tvSendSmsCode.performClick() }
        waitUntil { a.b().tvSendSmsCode.text == "60" }
        assertFalse(a.b().tvSendSmsCode.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("发送验证码", a.b().tvSendSmsCode.text)
        assertTrue(a.b().tvSendSmsCode.isClickable)

        val tip = a.b().tvAgreementTip.text as Spanned
        tip.getSpans(0, tip.length, ClickableSpan::class.java).first { tip.getSpanStart(it) == tip.indexOf("中国大陆") }.onClick(a.b().tvAgreementTip)
        dialog().listView.performItemClick(null, 1, 1)
        press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("other", AppSettingMgr.instance.loginFlavor)
        assertEquals("登录成功，已切换账号", ShadowToast.getTextOfLatestToast())

        a.b().tvLanguage.performClick()
        dialog().listView.performItemClick(null, 3, 3)
        assertEquals("en", AppSettingMgr.instance.languageSetting)
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun anEmailCodeSentDuringTheSmsCountdownLeavesTheSmsCountdownToFinish() {
        val a = screen()
        a.b().run { inPhone.setText("13800000000"); tvSendSmsCode.performClick() }
        waitUntil { a.b().tvSendSmsCode.text == "60" }
        a.b().run { tvLoginWithEmail.performClick(); inEmail.setText("a@b.cn"); tvSendEmailCode.performClick() }
        waitUntil { a.b().tvSendEmailCode.text == "60" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("发送验证码", a.b().tvSendSmsCode.text)
        assertTrue(a.b().tvSendSmsCode.isClickable)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun eachModeShowsOnlyItsFieldsAndTheCodeAndLanguageButtonsAreReached() {
        val b = screen().b()
        val fields = listOf(b.inPhone, b.inSmsCode, b.tvSendSmsCode, b.inEmail, b.inEmailCode, b.tvSendEmailCode, b.inUid, b.inPwd)
        val shown = { fields.filter { it.isShown } }
        assertEquals(listOf(b.inPhone, b.inSmsCode, b.tvSendSmsCode), shown())
        tapOnScreen(b.tvLoginWithEmail)
        assertEquals(listOf(b.inEmail, b.inEmailCode, b.tvSendEmailCode), shown())
        tapOnScreen(b.tvLoginWithUid)
        assertEquals(listOf(b.inUid, b.inPwd), shown())
        tapOnScreen(b.tvLoginWithPhone)
        b.inPhone.setText("123")
        tapOnScreen(b.tvSendSmsCode)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        tapOnScreen(b.tvLanguage)
        assertTrue(dialog().isShowing)
        // 中国大陆 (white), the two links and the rest of the agreement line stand out from what is behind them
        val tip = b.tvAgreementTip.text as Spanned
        val behind = (b.clAgreement.background as android.graphics.drawable.ColorDrawable).color
        val colours = tip.getSpans(0, tip.length, ForegroundColorSpan::class.java).map { it.foregroundColor } + b.tvAgreementTip.currentTextColor
        assertTrue(colours.all { androidx.core.graphics.ColorUtils.calculateContrast(it, behind) >= 3.0 })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun forgetPasswordOpensFromTheLoginScreenResetsByMailAndReturns() {
        val a = screen()
        tapOnScreen(a.b().tvLoginWithEmail)
        tapOnScreen(a.findViewById<android.view.View>(com.obteza.child.R.id.tvForgetPwd)!!)
        val page = a.supportFragmentManager.fragments.single { it is ForgetPwdFragment }
        val b = FragmentForgetpwdBinding.bind(page.requireView())
        // 标题在前，然后是各输入框（整行宽），确认在最后；只有邮箱方式的字段显示
        val fields = listOf(b.inEmail, b.inEmailCode, b.inPwd, b.inConfirmPwd)
        val top = { v: android.view.View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val order = (listOf<android.view.View>(b.tv_common_title) + fields + b.tvLoginNext).map(top)
        assertEquals(order.sorted(), order)
        assertTrue(fields.all { it.width >= b.root.width * 3 / 4 })
        assertFalse(b.inPhone.isShown || b.inSmsCode.isShown)
        type(b.inEmail, "a@b.cn"); type(b.inEmailCode, "1234"); type(b.inPwd, "pw1"); type(b.inConfirmPwd, "pw2")
        tapOnScreen(b.tvLoginNext)
        waitUntil { ShadowToast.getTextOfLatestToast() == "两次输入的密码不一致" }
        type(b.inConfirmPwd, "pw1"); type(b.inEmailCode, "12")
        tapOnScreen(b.tvLoginNext)
        // 服务器拒绝错误的验证码：提示失败，页面留着
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("重置密码失败:") == true }
        assertTrue(page.isAdded)
        type(b.inEmailCode, "1234")
        tapOnScreen(b.tvLoginNext)
        waitUntil { a.supportFragmentManager.fragments.none { it is ForgetPwdFragment } }
        assertFalse(a.isFinishing)
        assertEquals(List(2) { "POST /api/guards-overseas/reset-guard-password" }, server.callsAfterStartUp)
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aWrongResetCodeByPhoneIsRefusedAndThePageStays() {
        val a = screen() // opens on the phone form
        tapOnScreen(a.findViewById<android.view.View>(com.obteza.child.R.id.tvForgetPwd)!!)
        val page = a.supportFragmentManager.fragments.single { it is ForgetPwdFragment }
        val b = FragmentForgetpwdBinding.bind(page.requireView())
        type(b.inPhone, "13800138000"); type(b.inSmsCode, "12"); type(b.inPwd, "pw1"); type(b.inConfirmPwd, "pw1")
        tapOnScreen(b.tvLoginNext)
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("重置密码失败:") == true }
        assertEquals(listOf("POST /api/guards/reset-guard-password"), server.callsAfterStartUp)
        assertTrue(page.isAdded)
    }
}
