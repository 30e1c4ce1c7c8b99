package com.obteza.child.me

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.app.child.common.utils.Md5Util
import com.obteza.child.me.activity.AdminActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatDelegate
import com.obteza.child.me.activity.AppSettingActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.me.manager.AppSettingMgr
import org.junit.Assert.assertNotSame
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.app.child.common.utils.DeviceActiveUtils
import com.drabelia.mkbase.utils.AppContextProvider
import com.obteza.child.R
import com.obteza.child.home.HomeActivity
import com.obteza.child.home.HomeFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertTrue
import com.obteza.child.login.manager.LogDb
import com.obteza.child.login.manager.LoginMgr
import org.greenrobot.eventbus.EventBus
import com.obteza.child.login.model.LoginUserModel
import com.obteza.child.login.model.UserInfoModel
import com.obteza.child.me.activity.AllSettingsActivity
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Signs a user in just behind the licence check: the models LoginMgr keeps after a sign-in. */
fun signIn(name: String = "小明", expiry: Long = 0L) {
    AppContextProvider.init(RuntimeEnvironment.getApplication())
    LoginMgr.getInstance().loginUserModel = LoginUserModel().apply { userId = "100001"; token = "t"; isLogin = true }
    LoginMgr.getInstance().userInfoModel = UserInfoModel().apply { this.name = name; displayUserId = 100001; expiryTimestamp = expiry }
}

/** Ends the test's session and drops the screens earlier tests left open (their looper is gone) from the bus and night-mode list. */
fun signOutAndDropStaleScreens() {
    LoginMgr.getInstance().loginUserModel = null
    LoginMgr.getInstance().userInfoModel = null
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    val bus = EventBus.getDefault()
    val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
    subscribers.keys.filterIsInstance<Activity>().forEach { bus.unregister(it) }
}

/** Clicks each view id on the screen and names the screen each click starts. */
fun opened(activity: Activity, root: View, vararg ids: Int) = ids.map { id ->
    root.findViewById<View>(id)!!.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
    shadowOf(activity).nextStartedActivity?.component?.className?.substringAfterLast('.')
}

/** Whether all of v is on the screen. */
fun onScreen(v: View) = android.graphics.Rect().let { v.isShown && v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height }

/** Scrolls v into view as a finger would and checks that all of it is then on screen. */
fun scrollOnScreen(v: View) {
    v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
    shadowOf(android.os.Looper.getMainLooper()).idle()
    assertTrue(onScreen(v))
}

/** Scrolls v into view as a finger would, checks that all of it is then on screen, and taps it. */
fun tapOnScreen(v: View) {
    scrollOnScreen(v)
    v.performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Row i of a list as its adapter binds it (the screen shows only the first few). */
fun RecyclerView.row(i: Int): View = adapter!!.let { a -> a.createViewHolder(this, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }

@RunWith(RobolectricTestRunner::class)
class MeTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }

    @Before
    fun agreed() { DeviceActiveUtils.isPrivacyAgree = true; signOutAndDropStaleScreens() }

    @After
    fun stop() { server.stop(); System.clearProperty("app.host"); signOutAndDropStaleScreens() }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun meTabShowsProfileWithVipExpiryAndItsRowsOpenTheirScreens() {
        val expiry = System.currentTimeMillis() + 86_400_000L
        LogDb.getDatabase().clearAllTables() // the dashboard tab reads it too
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        signIn(expiry = expiry)
        home.findViewById<android.view.ViewGroup>(R.id.nav_view)!!.getChildAt(4).performClick()
        val me = home.supportFragmentManager.fragments.first { it is MeFragment }
        val text = { id: Int -> me.requireView().findViewById<TextView>(id)!!.text.toString() }
        waitFor { me.isVisible && text(R.id.tvUserName) == "小明" }
        assertEquals("UID：100001", text(R.id.tvUid))
        assertEquals("会员到期：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(expiry), text(R.id.tvVipTipTime))
        // the profile heads the tab on opening; the last row is reached by scrolling the page
        assertTrue(listOf(R.id.ivHead, R.id.tvUserName, R.id.tvUid, R.id.tvVipTipTime).all { onScreen(me.requireView().requireViewById<View>(it)) })
        tapOnScreen(me.requireView().requireViewById<View>(R.id.clSetting))
        assertEquals(AllSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        assertEquals(listOf("AllSettingsActivity", "StrictModeActivity", "SkinManageActivity", "DeviceManagementActivity",
            "OrderListActivity", "UserInfoActivity", "VipPaymentActivity", "AppGroupManagerActivity", "MKWebViewActivity", "SetPermissionActivity"),
            opened(home, me.requireView(), R.id.clSetting, R.id.clSetting2, R.id.clSetting3, R.id.clDeviceManagement, R.id.btnRestorePurchase,
                R.id.cl_top, R.id.clVip, R.id.clSetting1, R.id.clFAQ, R.id.clSettingPerm))
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun settingsHubShowsAccountAndEachRowOpensItsScreen() {
        signIn()
        val hub = Robolectric.buildActivity(AllSettingsActivity::class.java).setup().get()
        // the rows below the screen's edge are reached by scrolling the hub
        tapOnScreen(hub.requireViewById(R.id.clVipInfo))
        assertEquals(VipPaymentActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        assertEquals("UID：100001", hub.findViewById<TextView>(R.id.tvUid)!!.text)
        assertEquals("未开通会员", hub.findViewById<TextView>(R.id.tvVipTime)!!.text)
        assertEquals(listOf("UserInfoActivity", "VipPaymentActivity", "OrderListActivity", "DeviceManagementActivity",
            "SetPermissionActivity", "SetPermissionSignSubActivity", "SetPermissionSignSubActivity", "AppGroupManagerActivity",
            "StrictModeActivity", "SkinManageActivity", "AppSettingActivity", "MKWebViewActivity", "MKWebViewActivity", "AboutUsActivity"),
            opened(hub, hub.window.decorView, R.id.clAccountInfo, R.id.clVipInfo, R.id.clOrderList, R.id.clDeviceManagement, R.id.clSettingPerm,
                R.id.clSettingSuperControl, R.id.clSettingRemoveControl, R.id.clSetting1, R.id.clSetting2, R.id.clSetting3,
                R.id.clAppSettings, R.id.clCustomerService, R.id.clFAQ, R.id.clAboutUS))
    }

    @Test
    fun themeChoiceIsSavedAndRebuildsOpenScreensAndLanguageChoiceIsSaved() {
        signIn()
        val hub = Robolectric.buildActivity(AllSettingsActivity::class.java).setup()
        val before = hub.get()
        val screen = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        screen.findViewById<RadioButton>(R.id.rbThemeType2)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, AppSettingMgr.instance.themeSetting)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertNotSame(before, hub.get())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        val again = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        again.findViewById<View>(R.id.ivLanguageValue)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3L)
        assertEquals("en", AppSettingMgr.instance.languageSetting)
        assertEquals("English", again.findViewById<TextView>(R.id.ivLanguageValue)!!.text)
    }

    @Test
    fun darkModeChoiceGivesTheHomePageADarkBackgroundAndLightText() {
        Robolectric.buildActivity(AppSettingActivity::class.java).setup().get().findViewById<RadioButton>(R.id.rbThemeType2)!!.performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        val background = Color.luminance((page.background as ColorDrawable).color)
        val text = Color.luminance(page.findViewById<TextView>(R.id.tv_focus_count)!!.currentTextColor)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        assertTrue("background $background, text $text", background < 0.2f && text > 0.6f)
    }

    @Test
    fun startUpSetsTheRegionFromTheServerAndTheAppSettingsPageShowsIt() {
        RuntimeEnvironment.getApplication().onCreate() // a fresh start, the stand-in up
        waitFor { AppSettingMgr.instance.loginFlavor == "cn" }
        val screen = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        assertEquals("中国大陆", screen.findViewById<TextView>(R.id.tvCountryValue)!!.text)
    }

    @Test
    fun fourQuickTapsOnTheVersionRowOpenAdminWhoseChallengeStaysRefused() {
        signIn()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val hub = Robolectric.buildActivity(AllSettingsActivity::class.java).setup().get()
        val started = { generateSequence { shadowOf(hub).nextStartedActivity }.map { it.component?.className }.toList() }
        repeat(3) { hub.findViewById<View>(R.id.clAppVersion)!!.performClick() }
        assertEquals(emptyList<String>(), started())
        hub.findViewById<View>(R.id.clAppVersion)!!.performClick()
        assertEquals(listOf(AdminActivity::class.java.name), started())

        val admin = Robolectric.buildActivity(AdminActivity::class.java).setup().get()
        admin.findViewById<View>(R.id.btnGetCode)!!.performClick()
        val challenge = admin.findViewById<TextView>(R.id.tv_request_code)!!.text.toString()
        // the challenge's own answer (service time from Yqjclib, which refuses) still leaves the panel shut
        val answer = Md5Util.md5(challenge).map { if (it in 'a'..'f') '1' + (it - 'a') else it }.joinToString("").take(6)
        admin.findViewById<EditText>(R.id.et_code)!!.setText(answer)
        admin.findViewById<View>(R.id.btn_verify)!!.performClick()
        assertEquals(View.GONE, admin.findViewById<View>(R.id.layoutOperation)!!.visibility)
        val operations = listOf(R.id.btn_enable_adb, R.id.btn_disable_adb, R.id.btn_enable_usb, R.id.btn_disable_usb, R.id.btn_factory_reset,
            R.id.btn_remove_force_activate, R.id.btn_change_producthost, R.id.btn_change_testhost).map { admin.findViewById<View>(it)!! }
        assertEquals(emptyList<View>(), operations.filter { it.isShown })
        // what validateResponse does once the check passes shows them all
        admin.findViewById<View>(R.id.layoutOperation)!!.visibility = View.VISIBLE
        assertEquals(operations, operations.filter { it.isShown })
        assertEquals("", admin.findViewById<TextView>(R.id.tv_request_code)!!.text.toString())
    }
}
