/*
 * Builds the settings hub screen, where each row opens another screen and the header shows login,
 * VIP, version, permission and strict mode state. initView wires the rows, and onResume re-reads
 * state that other screens may have changed. Event bus registration in initView is paired with
 * unregistration in onDestroy, so onThemeEvent only receives events while the activity exists.
 * AppSettingActivity posts "msg:update_theme", and this screen answers it by recreating itself.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.app.child.common.utils.CommonUtils
import com.app.child.common.utils.EventBusUtils
import com.obteza.child.data.activity.AppGroupManagerActivity
import com.obteza.child.databinding.ActivityAllSettingsBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.UserDataMgr
import com.obteza.child.me.MeFragment
import com.obteza.child.me.manager.StrictModeMgr
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.permission.activity.SetPermissionSignSubActivity
import com.obteza.child.permission.model.MessageEvent
import com.obteza.child.permission.model.SettingsBean
import com.obteza.child.update.VersionUpdateHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkwebview.MKWebViewActivity
import config.UrlConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.getActivityString
import app.viewbinding.ActivityBindingDelegate
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class AllSettingsActivity : BaseActivity(R.layout.activity_all_settings) {
    val binding: ActivityAllSettingsBinding by ActivityBindingDelegate(ActivityAllSettingsBinding::class.java, this)

    override fun initView() {
        // Registration is needed for onThemeEvent to be called and must stay balanced with the
        // unregister call in onDestroy.
        EventBusUtils.registerEventBus(this)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // This is called here for the first draw and again in onResume, so returning from the
        // account or payment screens shows fresh data.
        refreshLoginInfo()

        binding.clAccountInfo.setOnClickListener {
            UserInfoActivity.start(this)
        }

        binding.clVipInfo.setOnClickListener {
            VipPaymentActivity.launch(this)
        }

        binding.clOrderList.setOnClickListener {
            OrderListActivity.start(this)
        }

        binding.clDeviceManagement.setOnClickListener {
            DeviceManagementActivity.start(this)
        }

        binding.clSettingPerm.setOnClickListener {
            SetPermissionActivity.start(this, "AllSettingsActivity")
        }

        binding.clSettingSuperControl.setOnClickListener {
            SetPermissionSignSubActivity.start(this, SettingsBean.supercontrol)
        }

        binding.clSettingRemoveControl.setOnClickListener {
            SetPermissionSignSubActivity.start(this, SettingsBean.uninstal)
        }

        binding.clSetting1.setOnClickListener {
            AppGroupManagerActivity.launch(this)
        }
        binding.clSetting2.setOnClickListener {
            StrictModeActivity.start(this)
        }
        binding.clSetting3.setOnClickListener {
            SkinManageActivity.start(this)
        }

        binding.clAppSettings.setOnClickListener {
            AppSettingActivity.start(this)
        }

        refreshVersionText()
        binding.clAppVersion.setOnClickListener {
            // This is called before the throttle check, so every tap reaches it, including taps
            // that the throttle drops.
            AdminActivity.handleRapidTaps(this)
            // When the throttle for the "clAppVersion" key reports true, the update check is
            // skipped for this tap.
            if (CommonUtils.checkThrottle("clAppVersion", false)) {
                return@setOnClickListener
            }
            // The callback redraws the version label, so the new-version suffix follows the result
            // of this check.
            VersionUpdateHelper.instance.checkParentVersion(this, true) {
                refreshVersionText()
            }
        }

        binding.clAppVersion.setOnLongClickListener {
            AdminActivity.handleRapidTaps(this)
            // Returning false leaves the long press unconsumed, so Android still delivers the
            // normal click on release and the click listener above also runs.
            return@setOnLongClickListener false
        }

        binding.clCustomerService.setOnClickListener {
            MeFragment.openWebWithUserInfo(this)
        }

        binding.clFAQ.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getFaqUrl(), MkWebMgr)
        }

        binding.clAboutUS.setOnClickListener {
            AboutUsActivity.start(this)
        }

        // 未读数角标
        UserDataMgr.getInstance().unreadCount.observe(this) { count ->
            if (count > 0) {
                binding.tvCustomerServiceBadge.visibility = View.VISIBLE
                // The badge is capped at two digits: a count of 5 shows "5" and a count of 150
                // shows "99+". A count of zero or below hides the badge.
                binding.tvCustomerServiceBadge.text = if (count > 99) "99+" else count.toString()
            } else {
                binding.tvCustomerServiceBadge.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregisterEventBus(this)
    }

    override fun onResume() {
        super.onResume()
        // 进入页面时刷新用户数据
        MainScope().launch {
            try {
                UserDataMgr.getInstance().refreshCustomerServiceData()
            } catch (e: Exception) {
            }
        }
        // The warning is hidden only if every required permission reports open. An empty list
        // makes all() true, which also hides it.
        val boos: Boolean = SetPermissionActivity.allRequiredPermissions.all { it.isOpenState(AppApplication.getAppContext()) }
        if (boos) {
            binding.tvPermWarning.visibility = View.GONE
        } else {
            binding.tvPermWarning.visibility = View.VISIBLE
        }
        refreshLoginInfo()
        // The strict mode name is read again on each resume, so a change made on another screen
        // shows when the user returns.
        binding.tvStrictModeStatus.text = StrictModeMgr.instance.getModeName()
    }

    fun refreshLoginInfo() {
        val loginModel = LoginMgr.getInstance().loginUserModel
        val userInfoModel = LoginMgr.getInstance().userInfoModel
        if (loginModel?.isLogin == true) {
            // If the user info or its displayUserId is null, the label shows "UID：" with nothing
            // after it.
            binding.tvUid.text = "UID：${userInfoModel?.displayUserId?.toString() ?: ""}"
            // 检查是否是VIP
            if (userInfoModel != null && userInfoModel.expiryTimestamp > 0) {
                val sdf: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the
                // Long is formatted directly as a date and time.
                binding.tvVipTime.text = sdf.format(userInfoModel.expiryTimestamp)
            } else {
                binding.tvVipTime.text = "未开通会员"
            }
        } else {
            binding.tvUid.text = "UID：--"
            binding.tvVipTime.text = "未登录"
        }
    }

    fun refreshVersionText() {
        if (VersionUpdateHelper.instance.haveNewVersion) {
            // When an update is known, the localized new-version string is appended in parentheses
            // after the version name.
            binding.tvVersionValue.text = "${AppUtils.getAppVersionName()}(${getActivityString(R.string.newversion)})"
        } else {
            binding.tvVersionValue.text = AppUtils.getAppVersionName()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeEvent(event: MessageEvent) {
        when (event.id) {
            "msg:update_theme" -> {
                // Recreating reloads resources, so the night mode or locale just applied by
                // AppSettingActivity takes effect here. Any other event id is ignored.
                recreate()
            }
        }
    }

    companion object {
        /**
         * 启动页面
         */
        fun start(context: Context){
            val starter = Intent(context, AllSettingsActivity::class.java)
            context.startActivity(starter)
        }
    }
}
