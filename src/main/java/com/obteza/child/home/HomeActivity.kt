/*
 * Hosts the main tabbed screen. On creation it checks the privacy agreement, registers for
 * EventBus messages, starts a background data service, and either builds five tab fragments or
 * looks up the restored ones. Clicks on the tab bar show the fragment at the same index, and the
 * selected index is saved and reapplied when state is restored. A companion flag records whether
 * the screen is resumed, so other code can read it. Each resume runs permission, time, version and
 * login checks, and a theme message recreates the screen.
 */
package com.obteza.child.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.obteza.child.R
import com.obteza.child.appusage.AppUsageFragment
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.EventBusUtils
import com.obteza.child.dashboard.DashboardFragment
import com.obteza.child.home.manager.DefaultDataInitManager
import com.obteza.child.home.view.HomeTabLayout
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.TimeSecurityManager
import com.obteza.child.me.MeFragment
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.me.manager.StrictModeMgr
import com.obteza.child.onesec.OnesecFragment
import com.obteza.child.permission.model.MessageEvent
import com.obteza.child.services.DataService
import com.obteza.child.update.VersionUpdateHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.logger.LogUtils

import app.ui.getActivityThemeColor
import app.ui.setImmersiveStatusBar

import sdk.core.ColorRes

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class HomeActivity : BaseActivity(R.layout.activity_home) {

    /**
     * The order matches tab positions 0 to 4, because onTabSelected indexes this array directly by
     * position, so the tab bar must not report a position beyond these five entries.
     */
    lateinit var fragments: Array<BaseFragment>
    lateinit var home_tab: HomeTabLayout
    /**
     * The same key is written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    val selectPosKey = "BUNDLE_SELECT_POS"

    companion object {

        /**
         * This flag is written in onResume and onPause but can be read through isInForeground from
         * any thread, hence the volatile.
         */
        @Volatile
        private var inForeground = false

        fun isInForeground(): Boolean = inForeground

        fun startHomeActivity(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Starts the device home screen through the MAIN/HOME intent and does not finish this
     * activity.
     */
    override fun goToLauncher() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true result finishes the screen at once and skips all of the setup below.
        if (DeviceActiveUtils.ensurePrivacyAgreed(
                this,
                "HomeActivity initView"
            )
        ) {
            finish()
            return
        }
        EventBusUtils.registerEventBus(this)
        setImmersiveStatusBar(
            true,
            AppSettingMgr.instance.isDarkMode(),
            getActivityThemeColor(ColorRes.mainBackground)
        )
        StrictModeMgr.instance.recordFirstLaunch()
        DefaultDataInitManager.initIfNeeded(this)
        DataService.startService(this, "com.yqjc.action.alarm.data_service_heart")
        // On first creation all five fragments are added, with index 0 shown first. After
        // recreation the fragment manager already holds them, so they are looked up by class
        // instead of being added twice. The !! requires every one of them to be found.
        if (savedInstanceState == null) {
            //添加
            fragments = arrayOf(
                HomeFragment(),
                OnesecFragment(),
                AppUsageFragment(),
                DashboardFragment(),
                MeFragment()
            )
            addFragments(
                R.id.fragment_content,
                0, fragments[0], fragments[1], fragments[2], fragments[3], fragments[4]
            )
        } else {

            fragments = arrayOf(
                findFragment(HomeFragment::class.java)!!,
                findFragment(OnesecFragment::class.java)!!,
                findFragment(AppUsageFragment::class.java)!!,
                findFragment(DashboardFragment::class.java)!!,
                findFragment(MeFragment::class.java)!!
            )

        }
        home_tab = findViewById<HomeTabLayout>(R.id.nav_view)!!
        home_tab.setHomeTabBarTheme()
        // Shows the fragment whose array index equals the clicked tab position.
        home_tab.setHomeTabClickListener(object : HomeTabLayout.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                showFragment(fragments[position])
            }
        })
        // Pre-login is requested only when there is no user model and the flag is unset. The
        // callback sets the flag whatever code it returns, so later creations skip this call while
        // the flag stays set.
        if (LoginMgr.getInstance()
                .loginUserModel == null && !LoginMgr.getInstance().loginFlag
        ) {
            JVerificationInterface.preLogin(
                false,
                this,
                5000
            ) { code, message, _ ->
                LogUtils.instance.logInfo("HomeActivity", "preLogin:onResult:[$code]message=$message")
                LoginMgr.getInstance().loginFlag = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.instance.logInfo("HomeActivity","onDestroy")
        EventBusUtils.unregisterEventBus(this)
    }
    override fun onPause() {
        super.onPause()
        inForeground = false
        LogUtils.instance.logInfo("HomeActivity", "onPause, isInForeground=$inForeground")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so home_tab is already assigned; if the key is absent, the
        // default of 0 selects the first tab.
        val selectPos = savedInstanceState.getInt(selectPosKey, 0)
        home_tab.selectTabAt(selectPos)
    }

    override fun onResume() {
        super.onResume()
        inForeground = true
        LogUtils.instance.logInfo("HomeActivity", "onResume, isInForeground=$inForeground")
        StrictModeMgr.instance.promptIfDue(this)
        DeviceActiveUtils.needPermission(this, 1)
        LoginMgr.getInstance().refreshServerTime(this,false)
        VersionUpdateHelper.instance.checkParentVersion(this, false)
        val loginUserModel = LoginMgr.getInstance().loginUserModel
        // For example, a secure time of 1,000,000,000 and a localUpdateTimeMillis of 913,600,000
        // differ by 86,400,000 ms, which is exactly 24 hours, so loginSuccess is skipped. A larger
        // gap in either direction, a null secure time or missing user info all lead to
        // loginSuccess being called.
        if (loginUserModel != null && loginUserModel.isLogin) {
            //校时
            val secureCurrentTime = TimeSecurityManager.getInstance().getSecureCurrentTime();
            if(secureCurrentTime != null && LoginMgr.getInstance().userInfoModel != null && abs(secureCurrentTime - LoginMgr.getInstance().userInfoModel!!.localUpdateTimeMillis) <= (24*60*60*1000L)){

            }else{
                LoginMgr.getInstance().loginSuccess(false,"homeactivity", this)
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(selectPosKey, home_tab.selectTab)
        super.onSaveInstanceState(outState)
    }

    //接受消息的 主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeEvent(event: MessageEvent) {
        // Only this message id triggers recreate. Recreation goes through the restore branch of
        // onCreate, so the fragments are reused and the saved tab is selected again.
        if(event.id == "msg:update_theme"){
            recreate()
        }
    }

    override fun initView() {
        LogUtils.instance.logInfo("HomeActivity", "initView")
    }


}
