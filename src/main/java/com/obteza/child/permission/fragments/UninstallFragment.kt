/*
 * Shows the state of the device-admin and device/profile-owner controls and lets the user remove
 * the strongest one that is active. initView sets up a release button whose click first checks the
 * lock-task database for a strict task, then picks a confirm dialog by StrictModeMgr's
 * strictModeType, and only after that confirmation calls showUninstallDialog. The confirm handlers
 * clear privileges through DeviceOwnerUtils and re-read status after a short delay.
 * refreshStatusViews rebuilds every label and the button text, and runs on resume and on each
 * non-null device-state emission.
 */
package com.obteza.child.permission.fragments

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.getFragmentString
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.R
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.databinding.FragmentUninstalBinding
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.obteza.child.me.manager.StrictModeMgr
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.drabelia.mkbase.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UninstallFragment : BaseFragment(R.layout.fragment_uninstal) {

    private val TAG = "SuperControlFragment"

    /**
     * Binding is resolved through the delegate, so it is only usable while the fragment's view
     * exists.
     */
    private val binding: FragmentUninstalBinding by FragmentBindingDelegate(FragmentUninstalBinding::class.java, this)

    override fun initView() {
        // The plugin row appears only when the manager_activate permission still reports it needs
        // a request; otherwise it is GONE, though refreshStatusViews still sets its text.
        binding.swManager.visibility = if (PermissionBean.manager_activate.needReq()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Observed with the fragment as lifecycle owner; null emissions are skipped, and any other
        // value triggers a full label refresh.
        DeviceStateReporter.stateLiveData
            .observe(this) {
                if (it != null) {
                    refreshStatusViews()
                }
            }

        //解除
        binding.btnRelease.setOnClickListener {
            // Runs on the main thread so toasts and dialogs can be shown, with only the DAO read
            // moved to IO.
            MainScope().launch {
                // 调用DAO方法时，切换到IO线程
                val hasStrictTask = withContext(Dispatchers.IO) {
                    // A database failure yields false, so release continues as if no strict task
                    // exists.
                    try {
                        val all = AppDb.lockTaskDao().getAll()
                        // One task with strict intensity is enough to block release; an empty
                        // table gives false.
                        all.any { task ->
                            task.lockIntensity == LockTaskConfig.LOCK_INTENSITY_STRICT
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }

                if (hasStrictTask) {
                    ToastUtils.show("请先结束当前专注任务")
                    return@launch
                }

                // Values 0 and 1 share the UNINSTALL confirm dialog, 2 uses DISABLE_STRICT_MODE,
                // and any other value shows nothing, so the click has no effect.
                val strictModeType2 = StrictModeMgr.instance.strictModeType
                if (strictModeType2 == 0 ||
                    strictModeType2 == 1
                ) {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        _mActivity,
                        TaskConfirmDialogUtils.DialogType.UNINSTALL
                    ) {
                        showUninstallDialog()
                    }
                } else if (strictModeType2 == 2) {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        _mActivity,
                        TaskConfirmDialogUtils.DialogType.DISABLE_STRICT_MODE
                    ) {
                        showUninstallDialog()
                    }
                }
            }
        }
    }

    /**
     * 确认解除超级管控
     */
    private fun onConfirmUninstallControl(dialog: DialogInterface, which: Int) {
        // Clears device owner, profile owner and active admin in that order, covering whichever
        // owner mode matched isDeviceOrProfileOwner.
        DeviceOwnerUtils.clearDeviceOwnerApp()
        DeviceOwnerUtils.clearProfileOwner()
        DeviceOwnerUtils.clearActiveAdmin()
        ToastUtils.showToast("已解除超级管控")
        // 延迟刷新状态
        Handler(Looper.getMainLooper()).postDelayed({
            refreshAfterControlRemoval()
        }, 500)
    }

    /**
     * 刷新解除超级管控后的状态
     */
    private fun refreshAfterControlRemoval() {
        refreshStatusViews()
    }

    /**
     * 确认解除设备管理器
     */
    private fun onConfirmUninstallManager(dialog: DialogInterface, which: Int) {
        // Only the admin is cleared here; this path is reached when the app is admin but not
        // device or profile owner.
        DeviceOwnerUtils.clearActiveAdmin()
        ToastUtils.showToast("已解除设备管理器")
        // 延迟刷新状态
        Handler(Looper.getMainLooper()).postDelayed({
            refreshAfterManagerRemoval()
        }, 500)
    }

    /**
     * 刷新解除设备管理器后的状态
     */
    private fun refreshAfterManagerRemoval() {
        refreshStatusViews()
    }

    /**
     * 打开管控插件的设置界面
     */
    private fun openManagerSettings(dialog: DialogInterface, which: Int) {
        try {
            // Explicit component intent for the plugin's settings activity; NEW_TASK lets it start
            // outside this activity's task.
            Intent().apply {
                component = ComponentName(
                    "com.briteto.manager",
                    "com.briteto.manager.activity.SimpleSettingsActivity"
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                // If the fragment is detached, activity is null and nothing is started, with no
                // message shown.
                activity?.startActivity(this)
            }
        } catch (e: Throwable) {
            // Any Throwable, such as the plugin not being installed, is reported in a toast that
            // includes the exception text.
            ToastUtils.showToast("打开失败：$e")
        }
    }

    /**
     * Rebuilds four status labels from live DeviceOwnerUtils and permission checks, then the
     * button text.
     */
    private fun refreshStatusViews() {
        if (DeviceOwnerUtils.isAdminActive) {
            binding.tvAdminActive.text =
                "${getFragmentString(R.string.admin_activate)}：【${getFragmentString(R.string.enabled)}】"
        } else {
            binding.tvAdminActive.text =
                "${getFragmentString(R.string.admin_activate)}：【${getFragmentString(R.string.unabled)}】"
        }

        if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
            // The plugin's version name is looked up on every refresh, whichever state is shown.
            binding.swManager.text = "${getFragmentString(R.string.supercontrol_perm_manager)}：" +
                    "${PackageUtils.getInstance().getVersionName("com.briteto.manager")}" +
                    "【${getFragmentString(R.string.status_enable)}】"
        } else {
            binding.swManager.text = "${getFragmentString(R.string.supercontrol_perm_manager)}：" +
                    "${PackageUtils.getInstance().getVersionName("com.briteto.manager")}" +
                    "【${getFragmentString(R.string.status_disable)}】"
        }

        if (DeviceOwnerUtils.isDeviceOrProfileOwner) {
            binding.swDeviceowner.text =
                "${getFragmentString(R.string.supercontrol_perm_deviceowner)}：【${getFragmentString(R.string.enabled)}】"
        } else {
            binding.swDeviceowner.text =
                "${getFragmentString(R.string.supercontrol_perm_deviceowner)}：【${getFragmentString(R.string.unabled)}】"
        }

        // The WRITE_SECURE_SETTINGS grant is displayed in the swAccessibility view.
        if (PermissionGuidanceUtil.instance
                .havePermission("android.permission.WRITE_SECURE_SETTINGS")
        ) {
            binding.swAccessibility.text =
                "${getFragmentString(R.string.supercontrol_perm_writesetting)}：【${getFragmentString(R.string.enabled)}】"
        } else {
            binding.swAccessibility.text =
                "${getFragmentString(R.string.supercontrol_perm_writesetting)}：【${getFragmentString(R.string.unabled)}】"
        }

        // 更新按钮文案
        if (DeviceOwnerUtils.isDeviceOrProfileOwner) {
            binding.btnRelease.text = "解除超级管控"
        } else if (DeviceOwnerUtils.isAdminActive) {
            binding.btnRelease.text = "解除超级设备管理器"
        } else if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
            binding.btnRelease.text = "解除管控插件"
        } else {
            binding.btnRelease.text = "管控权限已全部解除或未激活"
        }
    }

    /**
     * 显示卸载对话框（根据当前状态）
     */
    private fun showUninstallDialog() {
        // 判断当前使用的是哪种权限，开启了哪个权限，就解除哪个权限
        if (DeviceOwnerUtils.isDeviceOrProfileOwner) {
            AlertDialog.Builder(_mActivity)
                .setTitle("是否解除超级管控")
                .setMessage("开启超级管控无法卸载，解除超级管控后可以卸载，超级管控关闭影响自启动后台运行离线问题，不影响无感同屏权限和辅助服务权限")
                .setPositiveButton("解除") { dialog, which ->
                    onConfirmUninstallControl(dialog, which)
                }
                .setNegativeButton("取消", null)
                .show()
        } else if (DeviceOwnerUtils.isAdminActive) {
            AlertDialog.Builder(_mActivity)
                .setTitle("是否解除设备管理")
                .setMessage("解除之后可以直接卸载")
                .setPositiveButton("解除") { dialog, which ->
                    onConfirmUninstallManager(dialog, which)
                }
                .setNegativeButton("取消", null)
                .show()
        } else if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
            // The plugin cannot be cleared from here, so the positive button sends the user to its
            // settings screen instead; the message is left empty.
            AlertDialog.Builder(_mActivity)
                .setTitle(getFragmentString(R.string.plugin_not_been_deactivated))
                .setMessage("")
                .setPositiveButton(getFragmentString(R.string.go_deactivate_plugin)) { dialog, which ->
                    openManagerSettings(dialog, which)
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            // 当前没有开启任何权限
            ToastUtils.showToast("当前没有开启超级管控")
        }

    }

    override fun onResume() {
        super.onResume()
        // 返回时刷新状态
        refreshStatusViews()
    }


}
