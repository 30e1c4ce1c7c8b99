/*
 * Shows the super-control activation step of the permission setup, where the user picks activation
 * by PC, parent phone or wireless, or skips the step. Each activation click first checks four
 * keep-alive permissions in hasMissingPermission. If none is missing, it clears the fragment skip
 * flag, refreshes the status labels and opens SetPermissionSignSubActivity with the SettingsBean
 * value for that route. The skip row flips the fragment skip flag in PermissionGuidanceUtil, and
 * turning it on shows a dialog that either sets the separate skip_app_super_mdm flag or reverts
 * the toggle. refreshStatus rebuilds three status labels from device-owner and permission state,
 * and it runs on resume, after clicks and on DeviceStateReporter emissions.
 */
package com.obteza.child.permission.fragments

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.PackageUtils
import com.obteza.child.databinding.FragmentSuperControlBinding
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.permission.activity.SetPermissionSignSubActivity
import com.obteza.child.permission.model.SettingsBean
import com.briteto.permissionguidance.PermissionGuidanceManager
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.utils.SuperControlAccessManager
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.logger.LogUtils
import app.install.InstallFlavorHelper
import app.ui.getFragmentString
import rom.DeviceRomUtil
import com.app.child.common.utils.ToastUtils
import app.viewbinding.FragmentBindingDelegate

class SuperControlFragment : BaseFragment(R.layout.fragment_super_control) {
    private val bindingDelegate = FragmentBindingDelegate(FragmentSuperControlBinding::class.java, this)
    private val binding: FragmentSuperControlBinding by bindingDelegate

    private val tag = "SuperControlFragment"

    private fun onPcClick(@Suppress("UNUSED_PARAMETER") it: View) {
        // The gate runs before any state change, so when a keep-alive permission is missing only a
        // toast appears: no flag changes and no screen opens.
        if (hasMissingPermission()) return
        // Choosing an activation route undoes an earlier skip toggle, so the skip row and the
        // route choice never stay active together.
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false) //  setSkip_app_super_mdm_fragment === false
        refreshStatus()
        SetPermissionSignSubActivity.start(_mActivity, SettingsBean.supercontrolpc)

    }

    private fun onPhoneClick(@Suppress("UNUSED_PARAMETER") it: View) {
        // Same sequence as onPcClick; only the SettingsBean route value passed to the sub-activity
        // differs.
        if (hasMissingPermission()) return
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false) //  setSkip_app_super_mdm_fragment === false
        refreshStatus()
        SetPermissionSignSubActivity.start(_mActivity, SettingsBean.supercontrolphone)

    }

    private fun onWifiClick(@Suppress("UNUSED_PARAMETER") it: View) {
        // Same sequence again, for the wireless route; this row is only visible when DeviceRomUtil
        // reports wireless activation support.
        if (hasMissingPermission()) return
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false) //  setSkip_app_super_mdm_fragment === false
        refreshStatus()
        SetPermissionSignSubActivity.start(_mActivity, SettingsBean.supercontrolwifi)
    }

    /**
     * The flag flip and dialog happen only when the host is SetPermissionActivity, but
     * refreshStatus at the end runs for any host.
     */
    private fun onSkipToggleClick(@Suppress("UNUSED_PARAMETER") it: View) {
        // 切换跳过状态，切换为跳过时弹窗确认
        if (_mActivity is SetPermissionActivity) {
            // Going from false to true shows the confirm dialog below; going from true to false
            // just clears the flag with no dialog.
            PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(!PermissionGuidanceUtil.instance.getSkip_app_super_mdm_fragment())
            if (PermissionGuidanceUtil.instance.getSkip_app_super_mdm_fragment()) {
                // The negative button is labelled skip-and-next and confirms, while the positive
                // button is labelled cancel and reverts. Because setCancelable(false) is set, back
                // or an outside tap cannot dismiss it, so the user must pick one.
                AlertDialog.Builder(_mActivity)
                    .setMessage(getFragmentString(R.string.click_start_permssion_app_super_mdm))
                    .setNegativeButton(getFragmentString(R.string.skip_and_next)) { dialog, _ ->
                        onSkipConfirm(dialog)
                    }
                    .setPositiveButton(getFragmentString(R.string.word_cancel)) { dialog, _ -> onSkipCancel(dialog) }
                    .setCancelable(false).create().show()
            }
        }
        refreshStatus()
    }

    private fun onSkipConfirm(dialog: DialogInterface) {
        dialog.dismiss()
        // The fragment flag stays true from the toggle, and this second flag records the confirmed
        // skip. Guidance listening is then detached and stopped; no refreshStatus call follows
        // here.
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm(true)   // skip_app_super_mdm === true
        PermissionGuidanceManager.setPermissionChangedListener(null)
        PermissionGuidanceManager.stop()
        LogUtils.logDebug(tag, "skip skip_app_super_mdm 跳过超级管控激活")
    }

    private fun onSkipCancel(dialog: DialogInterface) {
        // Reverts the true value set by onSkipToggleClick, so cancelling leaves both skip flags as
        // they were before the click.
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false)    // setSkip_app_super_mdm_fragment === false
        dialog.dismiss()
        refreshStatus()
    }

    private fun onPermissionChanged(it: Boolean?) {
        // Null emissions are ignored; any non-null value, true or false, triggers a refresh, and
        // the value itself is not read.
        it?.let { refreshStatus() }
    }

    private fun refreshStatus() {
        // The label reads as title, then the manager package version name, then enabled or
        // disabled in 【】 brackets, depending on whether its admin is active.
        if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
            binding.swManager.text = getFragmentString(R.string.supercontrol_perm_manager) + "：" + PackageUtils.getInstance()
                .getVersionName("com.briteto.manager") + "【" + getFragmentString(R.string.status_enable) + "】"
        } else {
            binding.swManager.text = getFragmentString(R.string.supercontrol_perm_manager) + "：" + PackageUtils.getInstance()
                .getVersionName("com.briteto.manager") + "【" + getFragmentString(R.string.status_disable) + "】"
        }
        if (DeviceOwnerUtils.isDeviceOrProfileOwner) {
            binding.swDeviceowner.text = getFragmentString(R.string.supercontrol_perm_deviceowner) + "【" + getFragmentString(R.string.enabled) + "】"
        } else {
            binding.swDeviceowner.text = getFragmentString(R.string.supercontrol_perm_deviceowner) + "【" + getFragmentString(R.string.unabled) + "】"
        }
        // Despite the view id, this label reports whether WRITE_SECURE_SETTINGS is held.
        if (PermissionGuidanceUtil.instance.havePermission(android.Manifest.permission.WRITE_SECURE_SETTINGS)) {
            binding.swAccessibility.text = getFragmentString(R.string.supercontrol_perm_writesetting) + "【" + getFragmentString(R.string.enabled) + "】"
        } else {
            binding.swAccessibility.text = getFragmentString(R.string.supercontrol_perm_writesetting) + "【" + getFragmentString(R.string.unabled) + "】"
        }

    }

    // true:有次级未开起 , false:无次级权限未开起
    fun hasMissingPermission(): Boolean {
        // The checks run in a fixed order and stop at the first permission that is off and still
        // required. For example, if auto_start is open but ignore_battery_optimization is off with
        // needReq true, the toast names battery optimization and true is returned. A permission
        // that is off but not required never blocks.
        if (PermissionBean.auto_start.run { !isOpenState(AppApplication.appContext) && needReq() }) {
            ToastUtils.show("请先开启后台运行保活权限：" + PermissionBean.auto_start.label());
            return true
        }
        if (PermissionBean.ignore_battery_optimization.run { !isOpenState(AppApplication.appContext) && needReq() }) {
            ToastUtils.show("请先开启后台运行保活权限：" + PermissionBean.ignore_battery_optimization.label());
            return true
        }
        if (PermissionBean.background_popup.run { !isOpenState(AppApplication.appContext) && needReq() }) {
            ToastUtils.show("请先开启后台运行保活权限：" + PermissionBean.background_popup.label());
            return true
        }
        if (PermissionBean.recentapps_manager_lock.run { !isOpenState(AppApplication.appContext) && needReq() }) {
            ToastUtils.show("请先开启后台运行保活权限：" + PermissionBean.recentapps_manager_lock.label());
            return true
        }
        // Reached only when each of the four is open or not required.
        return false
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up changes the user made in other activities or system
        // settings.
        refreshStatus()
    }

    /**
     * Sets the access step to 0; the phone fragment sets it to 1 when developer options are
     * opened. Wireless activation and the manager label are shown only when the ROM supports
     * wireless activation and manager_activate is required.
     */
    override fun initView() {
        // 设置步骤
        SuperControlAccessManager.INSTANCE.setAccessStep(0)

        // 无线激活
        binding.llWirelessActivate.visibility = if (DeviceRomUtil.supportWirelessActivate()) View.VISIBLE else View.GONE
        // 设备管理器显示
        binding.swManager.visibility = if (PermissionBean.manager_activate.needReq()) View.VISIBLE else View.GONE

        binding.llPcActivate.setOnClickListener(this::onPcClick)
        binding.llParentPhoneActivate.setOnClickListener(this::onPhoneClick)
        binding.llWirelessActivate.setOnClickListener(this::onWifiClick)
        binding.llSkipSc.setOnClickListener(this::onSkipToggleClick)

        InstallFlavorHelper.checkMdmUpgrade()
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        DeviceStateReporter.stateLiveData.observe(this, this::onPermissionChanged)
    }

}
