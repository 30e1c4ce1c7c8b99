package com.obteza.child.permission.fragments

import android.Manifest
import android.content.Intent
import android.view.View
import app.install.InstallFlavorHelper
import app.ui.getFragmentString
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.databinding.FragmentSuperControlPlugBinding
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.permission.activity.SetPermissionSignSubActivity
import com.obteza.child.permission.model.SettingsBean
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.PackageUtils
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.utils.SuperControlAccessManager
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkwebview.MKWebViewActivity
import com.yqjc.adbactivation.AdbActivateActivity
import config.UrlConfig
import rom.DeviceRomUtil
import com.app.child.common.utils.ToastUtils

class SuperControlPlugFragment : BaseFragment(R.layout.fragment_super_control_plug) {
    private val tag = "SuperControlFragment"
    private val bindingDelegate = FragmentBindingDelegate(FragmentSuperControlPlugBinding::class.java, this)
    val binding: FragmentSuperControlPlugBinding by bindingDelegate
    override fun initViews() {
        // Each time this screen builds its views, the shared access flow is reset to step 0.
        SuperControlAccessManager.INSTANCE.setAccessStep(0)
        // The wireless entry is shown only when DeviceRomUtil.isH4CX() is true.
        binding.llWirelessActivate.visibility = if (DeviceRomUtil.isH4CX()) View.VISIBLE else View.GONE
        binding.swManager.visibility = if (PermissionBean.manager_activate.needReq()) View.VISIBLE else View.GONE
        // The parent-phone ADB entry is hidden under SetPermissionActivity and shown under any
        // other host activity.
        binding.llParentAndroidPhone.visibility = if(_mActivity is SetPermissionActivity) View.GONE else View.VISIBLE
        binding.llParentAndroidPhone.setOnClickListener { openAdbActivation(it) }
        binding.tvManagerPlugUrl.setOnClickListener { openWebGuide(it) }
        binding.llPcActivate.setOnClickListener { onSuperControlPcClick(it) }
        binding.llManagerActivate.setOnClickListener { onDeviceOwnerClick(it) }
        binding.llParentPhoneActivate.setOnClickListener {onSuperControlPhoneClick(it)  }
        binding.llWirelessActivate.setOnClickListener {onSuperControlWifiClick(it) }
        InstallFlavorHelper.checkMdmUpgrade()
        // The observer is bound to this fragment's lifecycle. A null state is ignored, and any
        // non-null value, true or false, redraws the status text.
        DeviceStateReporter.stateLiveData.observe(this) { refreshOnPermissionChange(it) }
    }

    private fun openAdbActivation(view: View) {
        LogUtils.logDebug(tag, "startActivity AdbActivateActivity llParentAndroidPhone")
        val intent = Intent(context, AdbActivateActivity::class.java)
        startActivity(intent)
    }

    private fun openWebGuide(view: View) {
        MKWebViewActivity.open(_mActivity, UrlConfig.getSuperControlPlugUrl(), MkWebMgr)
    }

    private fun onSuperControlPcClick(view: View) {
        // Every activation entry first runs the keep-alive check. When it returns true, a toast
        // has already been shown and this tap does nothing more.
        if(blockIfPermissionMissing()){return}

        //关闭跳过同意对话框
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false)
        //刷新状态
        refreshStatusText()
        // The skip flag is cleared and the status redrawn before the sub-activity opens, so that
        // flow starts with the agreement dialog enabled.
        SetPermissionSignSubActivity.start(_mActivity, SettingsBean.supercontrolpc)
    }
    private fun onDeviceOwnerClick(view: View) {
        if(blockIfPermissionMissing()){return}

        //关闭跳过同意对话框
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false)
        //刷新状态
        refreshStatusText()
        // Device-owner activation goes through the install helper's plugin prompt, not the sign
        // sub-activity used by the other three entries.
        InstallFlavorHelper.promptPluginActivation(_mActivity)
    }
    private fun onSuperControlPhoneClick(view: View) {
        if(blockIfPermissionMissing()){return}

        //关闭跳过同意对话框
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false)
        //刷新状态
        refreshStatusText()
        SetPermissionSignSubActivity.start(_mActivity, SettingsBean.supercontrolphone)
    }
    private fun onSuperControlWifiClick(view: View) {
        if(blockIfPermissionMissing()){return}

        //关闭跳过同意对话框
        PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(false)
        //刷新状态
        refreshStatusText()
        SetPermissionSignSubActivity.start(_mActivity, SettingsBean.supercontrolwifi)
    }

    private fun refreshOnPermissionChange(b: Boolean?) {
        if (b == null){ return}
        refreshStatusText()
    }
    private fun refreshStatusText() {
        // Both branches read the version from this fixed package. Only the bracketed status
        // differs, for example "<manager label>：<version>【<enabled label>】".
        val packageName = "com.briteto.manager"

        // 管理者状态
        if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
            binding.swManager.text =
                "${getFragmentString(R.string.supercontrol_perm_manager)}：${PackageUtils.getInstance().getVersionName(packageName)}【${getFragmentString(R.string.status_enable)}】"
        } else {
            binding.swManager.text =
                "${getFragmentString(R.string.supercontrol_perm_manager)}：${PackageUtils.getInstance().getVersionName(packageName)}【${getFragmentString(R.string.status_disable)}】"
        }
        // 设备管理员（局域网控制）
        if (DeviceOwnerUtils.isDeviceOrProfileOwner) {
            // Either device owner or profile owner counts as enabled.
            binding.swDeviceowner.text = "${getFragmentString(R.string.supercontrol_perm_deviceowner)}【${getFragmentString(R.string.enabled)}】"
        } else {
            binding.swDeviceowner.text = "${getFragmentString(R.string.supercontrol_perm_deviceowner)}【${getFragmentString(R.string.unabled)}】"
        }
        // 允许操作安全配置
        if (PermissionGuidanceUtil.instance.havePermission(Manifest.permission.WRITE_SECURE_SETTINGS)) {
            // The WRITE_SECURE_SETTINGS state is written into swAccessibility.
            binding.swAccessibility.text = "${getFragmentString(R.string.supercontrol_perm_writesetting)}【${getFragmentString(R.string.enabled)}】"
        } else {
            binding.swAccessibility.text = "${getFragmentString(R.string.supercontrol_perm_writesetting)}【${getFragmentString(R.string.unabled)}】"
        }
    }
    override fun onResume() {
        super.onResume()
        // The status is redrawn on every resume, so changes made in system settings or
        // sub-activities show on return.
        refreshStatusText()
    }
    // 检查后台保活权限，缺少时提示并返回 true
    private fun blockIfPermissionMissing(): Boolean {
        val applyOk = PermissionBean.auto_start.isOpenState(AppApplication.getContext())
        if (!applyOk && PermissionBean.auto_start.needReq()) {
            val title = PermissionBean.auto_start.label()
            ToastUtils.show("请先开启后台运行保活权限：$title")
            return true
        }
        val applyOk2 = PermissionBean.ignore_battery_optimization.isOpenState(AppApplication.getContext())
        if (!applyOk2 && PermissionBean.ignore_battery_optimization.needReq()) {
            val title = PermissionBean.ignore_battery_optimization.label()
            ToastUtils.show("请先开启后台运行保活权限：$title")
            return true
        }

        val applyOk3 = PermissionBean.background_popup.isOpenState(AppApplication.getContext())
        if (!applyOk3 && PermissionBean.background_popup.needReq()) {
            val title = PermissionBean.background_popup.label()
            ToastUtils.show("请先开启后台运行保活权限：$title")
            return true
        }
        val applyOk4 = PermissionBean.recentapps_manager_lock.isOpenState(AppApplication.getContext())
        if (!applyOk4 && PermissionBean.recentapps_manager_lock.needReq()) {
            val title = PermissionBean.recentapps_manager_lock.label()
            ToastUtils.show("请先开启后台运行保活权限：$title")
            return true
        }

        return false
    }
}
