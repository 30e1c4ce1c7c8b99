/*
 * Walks the user on the controlled phone through preparation steps by opening system Settings
 * screens (device info, developer options, sync/accounts, main settings) and a help web page. Each
 * Settings click wraps startActivity in a catch-all that shows a follow-the-instructions toast
 * instead of crashing. updateStatus sets the completion button, the developer-mode label, and
 * ROM-specific tip and account-logout texts. It runs on resume and when an EventBus MessageEvent
 * with id "msg:update_DeviceAdmin" arrives. Registration happens in initView and unregistration in
 * onDestroy.
 */
package com.obteza.child.permission.fragments

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.app.child.common.utils.EventBusUtils
import com.obteza.child.databinding.FragmentSuperControlPhoneBinding
import com.obteza.child.permission.model.MessageEvent
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.utils.SuperControlAccessManager
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkwebview.MKWebViewActivity
import config.UrlConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.StringIds
import app.ui.getFragmentFormattedString
import app.ui.getFragmentString
import rom.DeviceRomUtil
import com.app.child.common.utils.ToastUtils
import app.viewbinding.FragmentBindingDelegate

/**
 * 被控手机端
 */
class SuperControlPhoneFragment : BaseFragment(R.layout.fragment_super_control_phone) {
    private val bindingDelegate = FragmentBindingDelegate(FragmentSuperControlPhoneBinding::class.java, this)
    private val binding: FragmentSuperControlPhoneBinding by bindingDelegate

    private fun onHelpClick(it: View) {
        // Opens the help URL inside the app's own web view activity, using MkWebMgr.
        MKWebViewActivity.open(_mActivity, UrlConfig.getHelpUrl(), MkWebMgr)
    }

    private fun onDeviceInfoClick(@Suppress("UNUSED_PARAMETER") it: View) {
        try {
            val intent = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS)
            _mActivity.startActivity(intent)
        } catch (t: Throwable) {
            ToastUtils.show(getFragmentString(StringIds.not_support_open_fllow_instructions))
        }
    }

    private fun onDeveloperOptionsClick(it: View) {
        try {
            // The step is recorded before startActivity, so it stays 1 even if the launch then
            // throws and the toast is shown.
            SuperControlAccessManager.INSTANCE.setAccessStep(1)
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            _mActivity.startActivity(intent)
        } catch (t: Throwable) {
            ToastUtils.show(getFragmentString(StringIds.not_support_open_fllow_instructions))
        }
    }

    private fun onSyncSettingsClick(it: View) {
        try {
            val intent = Intent(Settings.ACTION_SYNC_SETTINGS)
            _mActivity.startActivity(intent)
        } catch (t: Throwable) {
            ToastUtils.show(getFragmentString(StringIds.not_support_open_fllow_instructions))
        }
    }

    private fun onSettingsClick(it: View) {
        try {
            val intent = Intent(Settings.ACTION_SETTINGS)
            _mActivity.startActivity(intent)
        } catch (t: Throwable) {
            ToastUtils.show(getFragmentString(StringIds.not_support_open_fllow_instructions))
        }
    }

    private fun onBackClick(it: View) {
        // Delegates to the host's back handling; the confirm-complete view uses this to leave the
        // screen.
        _mActivity.onBackRequested()
    }

    private fun updateStatus() {
        // Visible when either app_super_mdm or project_media_allowed is really granted. The text
        // prefers the super-control message: with only media allowed it shows the media message,
        // and with neither granted the media text is set but hidden.
        binding.tvConfirmComplete.visibility = if (PermissionBean.app_super_mdm.isRealPerm(AppApplication.appContext)
                || PermissionBean.project_media_allowed.isRealPerm(AppApplication.appContext)
        ) View.VISIBLE else View.GONE
        if (PermissionBean.app_super_mdm.isRealPerm(AppApplication.appContext)) {
            binding.tvConfirmComplete.text = getFragmentString(R.string.sc_activity_complete_supercontrol)
        } else {
            binding.tvConfirmComplete.text = getFragmentString(R.string.sc_activity_complete_media)
        }
        // Done or incomplete depends only on PermissionGuidanceUtil's developer-mode check.
        if (PermissionGuidanceUtil.instance.isDeveloperModeEnabled()) {
            binding.tvAbout.text = getFragmentString(R.string.sc_open_developmodel) + "【" + getFragmentString(R.string.sc_done) + "】"
        } else {
            binding.tvAbout.text = getFragmentString(R.string.sc_open_developmodel) + "【" + getFragmentString(R.string.sc_incomplete) + "】"
        }
        // The first matching ROM wins, so the Honor tip shows only when the device is neither Oppo
        // nor Xiaomi. Any other ROM clears and hides the tip.
        if (DeviceRomUtil.isOppo()) {
            binding.tvDevelop.text = getFragmentString(R.string.sc_disable_permission_monit_tip)
            binding.tvDevelop.visibility = View.VISIBLE
        } else if (DeviceRomUtil.isXiaomi()) {
            binding.tvDevelop.text = getFragmentString(R.string.sc_open_security_setting_tip)
            binding.tvDevelop.visibility = View.VISIBLE
        } else if (DeviceRomUtil.isHonor()) {
            binding.tvDevelop.text = getFragmentString(R.string.sc_open_charge_only_tip)
            binding.tvDevelop.visibility = View.VISIBLE
        } else {
            binding.tvDevelop.text = ""
            binding.tvDevelop.visibility = View.GONE
        }
        // The account name comes from the first match in the order Huawei, Honor, Vivo, Oppo,
        // Xiaomi, falling back to brand_account; it is inserted into the sc_dele_account format.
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
    }

    // --------------------------Eventbus
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The MAIN thread mode is required because updateStatus writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        LogUtils.logInfo("SuperControlPcFragment", "messageEvent = " + messageEvent.id)
        // Every event id is logged, but only this id triggers a refresh; other ids are ignored.
        if (messageEvent.id == "msg:update_DeviceAdmin") {
            updateStatus()
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on resume reflects changes made in the Settings screens the buttons opened.
        updateStatus()
    }

    override fun initView() {
        binding.tvUrl.setOnClickListener(this::onHelpClick)
        binding.tvToAbout.setOnClickListener(this::onDeviceInfoClick)
        binding.tvToDevelop.setOnClickListener(this::onDeveloperOptionsClick)
        binding.tvToOpenAccount.setOnClickListener(this::onSyncSettingsClick)
        binding.tvToOpenSetting.setOnClickListener(this::onSettingsClick)
        binding.tvConfirmComplete.setOnClickListener(this::onBackClick)
        // Without this registration onEvent never receives MessageEvent posts.
        EventBusUtils.registerEventBus(this)
    }


}
