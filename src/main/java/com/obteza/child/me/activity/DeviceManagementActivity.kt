/*
 * Shows the signed-in user's profile header and the account's device list, from which a device can
 * be deleted or opened for backup and restore. initView wires the toolbar and builds the adapter
 * with this device's model and id plus two row callbacks. It then observes the user-info LiveData
 * to refresh the header and starts the device load. Loading and deleting each call DeviceMgr on
 * the IO dispatcher, then switch the progress, empty and list views back on the main thread.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteza.child.R
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.databinding.ActivityDeviceManagementBinding
import com.obteza.child.login.manager.DeviceMgr
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.UserDeviceModel
import com.obteza.child.me.adapter.UserDeviceAdapter
import com.bumptech.glide.Glide
import com.drabelia.mkbase.base.BaseActivity
import com.app.child.common.utils.ToastUtils
import app.ui.getActivityString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewbinding.ActivityBindingDelegate
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 设备管理界面。
 */
class DeviceManagementActivity : BaseActivity(R.layout.activity_device_management) {

    companion object {
        fun start(context: Context) {
            // A new activity is started only when the check for a running
            // "DeviceManagementActivity" returns false.
            if (!DeviceActiveUtils.isActivityRunning(context, "DeviceManagementActivity")) {
                context.startActivity(Intent(context, DeviceManagementActivity::class.java))
            }
        }
    }

    private val binding by ActivityBindingDelegate(ActivityDeviceManagementBinding::class.java, this)

    private lateinit var deviceAdapter: UserDeviceAdapter

    /**
     * Pattern used to render the membership expiry timestamp, read as epoch milliseconds, in the
     * default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * The observer is registered before loadDevices, so the header fills in whenever user info
     * changes while this screen is alive.
     */
    override fun initView() {
        // 设置Toolbar
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // 初始化适配器
        deviceAdapter = UserDeviceAdapter(
            DeviceUtils.getModel(),
            DeviceUtils.getDeviceId(),
            { device -> showDeleteDialog(device) },
            { device -> DataBackupRestoreActivity.start(this@DeviceManagementActivity, device) },
        )
        // 设置RecyclerView
        binding.devicesList.apply {
            layoutManager = LinearLayoutManager(this@DeviceManagementActivity)
            adapter = deviceAdapter
        }
        // 监听用户信息更新
        LoginMgr.getInstance().userInfoLiveData.observe(this@DeviceManagementActivity) { userInfoModel ->
            bindUserInfo()
        }
        // 加载设备列表
        loadDevices()
    }

    /**
     * 绑定用户信息到界面
     */
    private fun bindUserInfo() {
        // userInfo may be null, so every field below has a fallback text or image.
        val userInfo = LoginMgr.getInstance().userInfoModel
        // 设置用户名
        binding.userName.text = userInfo?.name ?: "未知用户"

        // 设置用户ID
        binding.userId.text = "UID：${userInfo?.displayUserId ?: ""}"

        // 设置会员到期时间
        userInfo?.let {
            // Only a positive timestamp is formatted; for example 0 falls through to the
            // not-a-member text, the same text shown when userInfo is null.
            binding.vipExpiry.text = if (it.expiryTimestamp > 0) {
                "会员到期：${dateFormat.format(it.expiryTimestamp)}"
            } else {
                "未开通会员"
            }
        } ?: run {
            binding.vipExpiry.text = "未开通会员"
        }

        // 加载头像
        if (!userInfo?.avatar.isNullOrEmpty()) {
            // The default head image is the placeholder while the avatar loads, and it is also
            // used directly when there is no avatar URL.
            Glide.with(this).load(userInfo?.avatar)
                .circleCrop()
                .placeholder(R.mipmap.login_def_head)
                .into(binding.avatar)
        } else {
            binding.avatar.setImageResource(R.mipmap.login_def_head)
        }
    }

    /**
     * 加载设备列表
     */
    private fun loadDevices() {
        // Progress stays visible and the list hidden until the IO call returns or throws.
        setLoadingState(true)
        MainScope().launch {
            try {
                val devices = withContext(Dispatchers.IO) {
                    DeviceMgr.getInstance().getUserDevices()
                }
                // Hiding progress makes the list visible again; the empty-state call right after
                // decides whether it stays visible.
                setLoadingState(false)

                // For an empty result, setEmptyState(true) hides the list that
                // setLoadingState(false) has just shown, so the empty view shows alone.
                if (devices.isEmpty()) {
                    setEmptyState(true)
                    return@launch
                }

                setEmptyState(false)
                deviceAdapter.replaceDevices(devices)

            } catch (e: Exception) {
                // On failure the adapter keeps its previous rows and no empty state is set.
                setLoadingState(false)
                ToastUtils.show("加载设备列表失败：${e.message}")
            }
        }
    }

    /**
     * 显示删除确认弹窗
     */
    private fun showDeleteDialog(deviceItem: UserDeviceModel) {
        // The delete runs only from the positive button; cancelling just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle("确认删除")
            .setMessage("确定要删除设备「${deviceItem.getDisplayName()}」吗？\n删除后该设备将无法继续使用会员功能。")
            .setPositiveButton(getActivityString(R.string.word_confirm)) { _, _ ->
                deleteDevice(deviceItem)
            }
            .setNegativeButton(getActivityString(R.string.word_cancel), null)
            .show()
    }

    /**
     * 执行删除操作
     */
    private fun deleteDevice(deviceItem: UserDeviceModel) {
        // Loading is cleared below before the result is checked, so the list reappears on both
        // success and failure.
        setLoadingState(true)
        MainScope().launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    DeviceMgr.getInstance().deleteDevice(deviceItem.id)
                }
                setLoadingState(false)

                if (result) {
                    ToastUtils.show("删除成功")
                    // The user is not sent to the home activity after the device is removed.
                    LoginMgr.getInstance().loginSuccess(
                        toHomeActivity = false, from = "deleteDevice", activity = this@DeviceManagementActivity
                    )

                    // 从适配器中移除设备
                    deviceAdapter.removeDevice(deviceItem)

                    // 如果删除后列表为空，显示空状态
                    if (deviceAdapter.itemCount == 0) {
                        // Hides the list once removeDevice has taken out the last row; otherwise
                        // the list stays visible.
                        setEmptyState(true)
                    }
                } else {
                    ToastUtils.show("删除失败，请稍后重试")
                }
            } catch (e: Exception) {
                setLoadingState(false)
                ToastUtils.show("删除失败：${e.message}")
            }
        }
    }

    /**
     * 设置加载状态
     */
    private fun setLoadingState(isLoading: Boolean) {
        // Loading and empty state both set the list's visibility, so whichever runs last decides
        // it.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.devicesList.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * 设置空状态
     */
    private fun setEmptyState(isEmpty: Boolean) {
        // Does not touch the progress bar; callers end loading first.
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.devicesList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
