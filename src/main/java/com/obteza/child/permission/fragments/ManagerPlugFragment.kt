/*
 * Drives the manager-plugin activation step of permission guidance, with state kept in two flags
 * on the PermissionGuidanceUtil singleton. skip_app_plug_mdm_fragment marks this screen as
 * skipped, while skip_app_plug_mdm marks the whole plugin step as skipped. An activation tap sets
 * both flags when activation isn't needed, or clears both and prompts activation. The skip row
 * toggles the screen flag and, once confirmed, sets the step flag and stops guidance.
 * refreshManagerStatus runs on resume, after each change and whenever the device-state LiveData
 * emits a Boolean.
 */
package com.obteza.child.permission.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.install.InstallFlavorHelper
import app.ui.getFragmentString
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.databinding.FragmentManagerPlugBinding
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.permission.activity.SetPermissionActivity
import com.briteto.permissionguidance.PermissionGuidanceManager
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkwebview.MKWebViewActivity
import config.UrlConfig

/**
 * 管理插件激活
 */
class ManagerPlugFragment : BaseFragment(R.layout.fragment_manager_plug) {
    private val tag = "ManagerPlugFragment"

    private val binding by FragmentBindingDelegate(FragmentManagerPlugBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        refreshManagerStatus()
    }

    override fun setupViews() {
        binding.llManagerActivate.setOnClickListener { view ->
            val permSupport = PermissionBean.manager_activate.needReq()
            if (permSupport==false) {
                ToastUtils.showToast(getFragmentString(R.string.supercontrol_perm_manager_unsupport))
                // When activation is unsupported, both skip flags are set and no activation
                // prompt is shown.
                PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment=true
                PermissionGuidanceUtil.instance.skip_app_plug_mdm=true
                return@setOnClickListener
            }
            // Clearing both flags puts the step back under guidance before the activation prompt
            // opens.
            PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment=false
            PermissionGuidanceUtil.instance.skip_app_plug_mdm=false

            refreshManagerStatus()
            InstallFlavorHelper.promptPluginActivation(_mActivity)
        }

        binding.tvManagerPlugUrl.setOnClickListener { view ->
            MKWebViewActivity.open(_mActivity, UrlConfig.getManagerPlugUrl(), MkWebMgr)
        }

        binding.llSkipSc.setOnClickListener { view ->
            if (_mActivity is SetPermissionActivity) {
                PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment =
                    PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment.not()
                refreshManagerStatus()
                // Tapping again after a skip simply un-skips without a dialog; only turning skip
                // on asks for confirmation.
                if (!PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment) {
                    return@setOnClickListener
                }

                // Confirming sets the step flag, detaches the permission-change listener and stops
                // guidance, so later permission changes no longer drive it.
                fun onSkipConfirmed(di: DialogInterface, i: Int) {
                    di.dismiss()
                    PermissionGuidanceUtil.instance.skip_app_plug_mdm = true
                    PermissionGuidanceManager.setPermissionChangedListener(null)
                    PermissionGuidanceManager.stop()
                    LogUtils.logDebug(tag, "skip skip_app_plug_mdm 跳过插件激活")
                }

                // Cancelling reverts the toggle made above and refreshes the label.
                fun onCancelConfirmed(di: DialogInterface, i: Int) {
                    PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment = false
                    di.dismiss()
                    refreshManagerStatus()
                }

                // Because the dialog can't be cancelled, back or outside taps can't dismiss it, so
                // one of the two handlers always runs. The screen flag is therefore never left
                // true without that choice.
                AlertDialog.Builder(_mActivity).setMessage(getFragmentString(R.string.click_start_permssion_app_super_mdm))
                    .setNegativeButton(getFragmentString(R.string.skip_and_next)) { di, i ->
                        onSkipConfirmed(di, i)
                    }
                    .setPositiveButton(getFragmentString(R.string.word_cancel), { di, i ->
                        onCancelConfirmed(di, i)
                    })
                    .setCancelable(false)
                    .create().show()
            }
        }


        InstallFlavorHelper.checkMdmUpgrade()
        // The observer is tied to this fragment's lifecycle; only Boolean emissions trigger a
        // refresh.
        DeviceStateReporter.stateLiveData.observe(this) {
            if (it is Boolean) {
                refreshManagerStatus()
            }
        }
    }


    /**
     * Marks both plug skip flags true when activation is not needed. The label shows the
     * com.briteto.manager version and whether its admin is active.
     */
    private fun refreshManagerStatus() {
        if (PermissionBean.manager_activate.needReq()==false) {
            PermissionGuidanceUtil.instance.skip_app_plug_mdm_fragment=true
            PermissionGuidanceUtil.instance.skip_app_plug_mdm=true
        }
        // The label follows the admin state alone, so it can read enabled or disabled regardless
        // of the skip flags set above.
        if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
            binding.swManager.text = "${getFragmentString(R.string.supercontrol_perm_manager)}：" +
                    "${PackageUtils.getInstance().getVersionName("com.briteto.manager")}【${getFragmentString(R.string.status_enable)}】"
        } else {
            binding.swManager.text =
                "${getFragmentString(R.string.supercontrol_perm_manager)}：" +
                        "${PackageUtils.getInstance().getVersionName("com.briteto.manager")}【${getFragmentString(R.string.status_disable)}】"
        }
    }
}
