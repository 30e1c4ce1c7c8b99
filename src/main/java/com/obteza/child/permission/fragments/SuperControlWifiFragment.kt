package com.obteza.child.permission.fragments

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.ui.getFragmentFormattedString
import app.ui.getFragmentString
import app.res.StringIds
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.app.child.common.utils.EventBusUtils
import com.obteza.child.databinding.FragmentSuperControlWifiBinding
import com.obteza.child.permission.model.MessageEvent
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.utils.SuperControlAccessManager
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkwebview.MKWebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import config.UrlConfig
import com.obteza.child.AppApplication
import rom.DeviceRomUtil
import com.app.child.common.utils.ToastUtils

class SuperControlWifiFragment : BaseFragment(R.layout.fragment_super_control_wifi) {
    companion object {
        /**
         * The flag lives in the companion, so it is shared by all instances and outlives any one
         * fragment. The next onResume of any instance consumes it.
         */
        var needsRefresh = false
    }
    private val bindingDelegate = FragmentBindingDelegate(FragmentSuperControlWifiBinding::class.java, this)
    val binding: FragmentSuperControlWifiBinding by bindingDelegate
    override fun initViews() {
        // Opening this page ends any access flow in progress before the buttons below can start a
        // new one.
        SuperControlAccessManager.INSTANCE.endAccessSuperControl()

        binding.tvUrl.setOnClickListener { openWebGuide(it) }
        binding.tvToOpenWifi.setOnClickListener { openWifiSettings(it) }
        binding.tvToAbout.setOnClickListener { openAccessibilitySettings(it) }
        binding.tvToDevelop.setOnClickListener { openUsageAccessSettings(it) }
        binding.tvToOpenAccount.setOnClickListener { openDeviceAdminSettings(it) }
        binding.tvToOpenSetting.setOnClickListener { openNotificationSettings(it) }

        EventBusUtils.registerEventBus(this)
        binding.tvOpenOwner.setOnClickListener { enableAccessPermission(it) }
        binding.tvConfirmComplete.setOnClickListener { finishActivity(it) }
    }

    private fun openWebGuide(view: View) {
        MKWebViewActivity.open(_mActivity, UrlConfig.getSuperControlWifiUrl(), MkWebMgr)
    }

    /**
     * 打开无线连接设置页面
     */
    private fun openWifiSettings(view: View) {
        try {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            _mActivity.startActivity(intent)
        } catch (t: Throwable) {
            // Any Throwable, for example no activity handling the Wi-Fi settings intent, shows a
            // toast telling the user to follow the on-screen instructions.
            ToastUtils.show(getFragmentString(StringIds.not_support_open_fllow_instructions))
        }
    }

    private fun openAccessibilitySettings(view: View) {
        // This passes false, unlike enableAccessPermission and enableAccessAfterDelay, which pass
        // true.
        SuperControlAccessManager.INSTANCE.beginAccessSuperControl(_mActivity, false)
    }

    private fun openUsageAccessSettings(view: View) {
        SuperControlAccessManager.INSTANCE.beginAccessSuperControl(_mActivity, false)
    }

    private fun openDeviceAdminSettings(view: View) {
        SuperControlAccessManager.INSTANCE.openSyncSettings(_mActivity)
    }

    private fun openNotificationSettings(view: View) {
        SuperControlAccessManager.INSTANCE.openSettingsForLogout(_mActivity, false)
    }

    private fun enableAccessPermission(view: View) {
        SuperControlAccessManager.INSTANCE.beginAccessSuperControl(_mActivity, true)
    }

    private fun finishActivity(view: View) {
        _mActivity.onBackRequested()
    }
    private fun enableAccessAfterDelay() {
        SuperControlAccessManager.INSTANCE.beginAccessSuperControl(_mActivity, true)
    }

    override fun onResume() {
        super.onResume()
        updateStatusViews()

        if (needsRefresh) {
            // With developer mode on a Xiaomi ROM the delay is 1000 ms. Every other case waits 500
            // ms.
            val delay: Long = if (PermissionGuidanceUtil.instance.isDeveloperModeEnabled() && DeviceRomUtil.isXiaomi()) 1000L else 500L
            // The access flow runs after the delay on the main thread, not inside onResume. The
            // plain Handler does not cancel the call if the fragment goes away first.
            Handler(Looper.getMainLooper()).postDelayed({enableAccessAfterDelay() }, delay)
            // The flag is cleared right after posting, so one set yields one delayed call even if
            // onResume runs again before it fires.
            needsRefresh = false
        }
    }
    private fun updateStatusViews() {
        // The complete button shows when either app_super_mdm or project_media_allowed is really
        // granted. When both hold, the label favours super control.
        binding.tvConfirmComplete.visibility = if(PermissionBean.app_super_mdm.isRealPerm(AppApplication.context) || PermissionBean.project_media_allowed.isRealPerm(AppApplication.context)) View.VISIBLE else View.GONE
        if(PermissionBean.app_super_mdm.isRealPerm(AppApplication.context)) {
            binding.tvConfirmComplete.text = getFragmentString(R.string.sc_activity_complete_supercontrol)
        } else {
            binding.tvConfirmComplete.text = getFragmentString(R.string.sc_activity_complete_media)
        }
        // 如果有Wifi连接
        val connMgr = AppApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo can be null with no network. The ?. checks then make the condition
        // false, so the row reads incomplete.
        val networkInfoMob = connMgr.activeNetworkInfo
        // 如果有Wifi连接
        if (networkInfoMob?.isAvailable == true && networkInfoMob?.type == ConnectivityManager.TYPE_WIFI) {
            binding.tvConnectWifi.text = getFragmentString(R.string.sc_connect_wifi) + "【" + getFragmentString(R.string.sc_done) + "】"
        } else {
            binding.tvConnectWifi.text = getFragmentString(R.string.sc_connect_wifi) + "【" + getFragmentString(R.string.sc_incomplete) + "】"
        }
        // 开发者模式状态判断
        val isDeveloperModeEnabled = PermissionGuidanceUtil.instance.isDeveloperModeEnabled()
        if (isDeveloperModeEnabled) {
            binding.tvAbout.text = getFragmentString(R.string.sc_open_developmodel) + "【" + getFragmentString(R.string.sc_done) + "】"
        } else {
            binding.tvAbout.text = getFragmentString(R.string.sc_open_developmodel) + "【" + getFragmentString(R.string.sc_incomplete) + "】"
        }
        // 按机型显示提示
        if (DeviceRomUtil.isOppo()) {
            binding.tvDevelop.text = getFragmentString(R.string.sc_disable_permission_monit_tip)
            binding.tvDevelop.visibility = View.VISIBLE
        } else if (DeviceRomUtil.isXiaomi()) {
            // 小米
            binding.tvDevelop.text = getFragmentString(R.string.sc_open_security_setting_tip)
            binding.tvDevelop.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden, so no stale tip remains if the view is shown
            // again.
            binding.tvDevelop.text = ""
            binding.tvDevelop.visibility = View.GONE
        }
        // 账号数据检测
        if (DeviceRomUtil.isHuawei()) {
            binding.tvLogout.text = getFragmentFormattedString(R.string.sc_dele_account, getFragmentString(StringIds.huawei_id)).toString()
        } else if (DeviceRomUtil.isHonor()) {
            binding.tvLogout.text = getFragmentFormattedString(R.string.sc_dele_account, getFragmentString(StringIds.honor_account)).toString()
        } else if (DeviceRomUtil.isVivo()) {
            binding.tvLogout.text = getFragmentFormattedString(R.string.sc_dele_account, getFragmentString(StringIds.vivo_account)).toString()
        } else if (DeviceRomUtil.isOppo()) {
            binding.tvLogout.text = getFragmentFormattedString(R.string.sc_dele_account, getFragmentString(StringIds.oppo_account)).toString()
        } else if (DeviceRomUtil.isXiaomi()) {
            binding.tvLogout.text = getFragmentFormattedString(R.string.sc_dele_account, getFragmentString(StringIds.xiaomi_account)).toString()
        } else {
            binding.tvLogout.text = getFragmentFormattedString(R.string.sc_dele_account, getFragmentString(StringIds.brand_account)).toString()
        }
        // 开启权限状态判断
        if (PermissionBean.common_permission_isAccessibility.isRealPerm(AppApplication.context)) {
            if (DeviceRomUtil.isHuawei()) {
                binding.tvOpenOwner.text = getFragmentString(R.string.sc_activity_paper) + "【" + getFragmentString(R.string.sc_unsupport_huawei) + "】"
            } else {
                binding.tvOpenOwner.text = getFragmentString(R.string.sc_activity_paper)
            }
        } else {
            binding.tvOpenOwner.text = getFragmentString(R.string.sc_activity_after_accessibility)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery is on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.logInfo("SuperControlPcFragment", "messageEvent = ${messageEvent.id}")
        // Only this message id redraws the status. Every other event is only logged.
        if (messageEvent.id == "msg:update_DeviceAdmin") {
            updateStatusViews()
        }
    }
}
