/*
 * Shows the logged-in account's profile and offers logout and account deletion. The profile fields
 * are name, gender, phone, email, WeChat binding, display id and avatar, all read from LoginMgr.
 * initView wires the toolbar and both buttons, and it observes LoginMgr.userInfoLiveData so that
 * populateUserInfo runs again on each emission. Both account actions follow the same path: check
 * for a logged-in user, pick a confirm dialog by StrictModeMgr.strictModeType, show a second
 * AlertDialog, then post a form request whose success calls LoginMgr.logout on the main thread.
 * The companion start method launches the screen unless DeviceActiveUtils reports it already
 * running.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import com.obteza.child.R
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.databinding.ActivityUserInfoBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.obteza.child.me.manager.StrictModeMgr
import com.obteza.child.me.model.OrderResponse
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.drabelia.mkbase.base.BaseActivity
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.viewbinding.ActivityBindingDelegate
import app.ui.ErrorUtils
import app.ui.getActivityString
import sdk.core.ColorRes
import api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers

class UserInfoActivity : BaseActivity(R.layout.activity_user_info) {

    /**
     * Views are reached only through this delegated property, built from the generated binding
     * class for activity_user_info and this activity.
     */
    private val binding: ActivityUserInfoBinding by ActivityBindingDelegate(ActivityUserInfoBinding::class.java, this)

    /**
     * Reads the current models on each call, so the screen reflects whatever LoginMgr holds when
     * the LiveData fires; a null user model leaves the name empty, gender unset, the three contact
     * rows unbound and the default avatar.
     */
    private fun populateUserInfo() {
        val userInfo = LoginMgr.getInstance().userInfoModel
        val loginUser = LoginMgr.getInstance().loginUserModel

        // 取 primary 色用于有效绑定值
        val typedValue = android.util.TypedValue()
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, typedValue, true)
        // One TypedValue is reused for both lookups, so each color is copied out of data right
        // after its own resolveAttribute call; reading both afterwards would give the secondary
        // color twice.
        val colorPrimary = typedValue.data
        theme.resolveAttribute(ColorRes.viewTextSecondColor, typedValue, true)
        val colorSecond = typedValue.data

        binding.tvUserNameValue.text = userInfo?.name
        // Only 1 and 2 map to a gender label; 0, any other number, or a null user falls to the
        // unset label.
        binding.tvGenderValue.text = when (userInfo?.sex) {
            1 -> "男"
            2 -> "女"
            else -> "未设置"
        }

        // 手机：有值 primary / 无值 second
        if (userInfo?.phoneNumber.isNullOrEmpty()) {
            binding.tvPhoneValue.text = "未绑定"
            binding.tvPhoneValue.setTextColor(colorSecond)
        } else {
            binding.tvPhoneValue.text = userInfo?.phoneNumber
            binding.tvPhoneValue.setTextColor(colorPrimary)
        }
        // 邮箱：有值 primary / 无值 second
        if (userInfo?.email.isNullOrEmpty()) {
            binding.tvEmailValue.text = "未绑定"
            binding.tvEmailValue.setTextColor(colorSecond)
        } else {
            binding.tvEmailValue.text = userInfo?.email
            binding.tvEmailValue.setTextColor(colorPrimary)
        }
        // 微信：有值 primary / 无值 second
        if (userInfo?.unionId.isNullOrEmpty()) {
            binding.tvWeChatValue.text = "未绑定"
            binding.tvWeChatValue.setTextColor(colorSecond)
        } else {
            binding.tvWeChatValue.text = "已绑定"
            binding.tvWeChatValue.setTextColor(colorPrimary)
        }
        // A null id becomes an empty string before toString, so the row shows blank rather than
        // the text null.
        binding.tvUserIdValue.text = (userInfo?.displayUserId ?: "").toString()

        val avatar = userInfo?.avatar
        // A null or empty URL skips Glide and sets the default head image directly; with a URL,
        // that same image serves as the placeholder until the circle-cropped avatar loads.
        if (!avatar.isNullOrEmpty()) {
            Glide.with(this)
                .load(avatar)
                .circleCrop()
                .placeholder(R.mipmap.login_def_head)
                .into(binding.ivAvatar)
        } else {
            binding.ivAvatar.setImageResource(R.mipmap.login_def_head)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.btnLogout.setOnClickListener {
            val loginUser = LoginMgr.getInstance().loginUserModel
            // Without a login model, or when isLoginUser is false, no dialog opens and
            // refreshServerTime is called with this activity instead.
            if (loginUser == null || !loginUser.isLoginUser()) {
                LoginMgr.getInstance().refreshServerTime(this)
                return@setOnClickListener
            }
            // 检查当前严格模式状态：0、1 确认退出登录，2 需先确认关闭严格模式
            val strictModeType = StrictModeMgr.instance.strictModeType
            
            // Types 0 and 1 show the logout confirmation, 2 shows the strict-mode confirmation,
            // and any other value does nothing; in every branch that opens a dialog, its callback
            // leads to showLogoutDialog.
            when (strictModeType) {
                0 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.LOGOUT,
                        callback = { showLogoutDialog() }
                    )
                }

                1 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.LOGOUT,
                        callback = { showLogoutDialog() }
                    )
                }

                2 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.DISABLE_STRICT_MODE,
                        callback = { showLogoutDialog() }
                    )
                }

                else -> {
                    return@setOnClickListener
                }
            }
        }

        binding.tvCancelAccount.setOnClickListener {
            val loginUser = LoginMgr.getInstance().loginUserModel
            if (loginUser == null || !loginUser.isLoginUser()) {
                LoginMgr.getInstance().refreshServerTime(this)
                return@setOnClickListener
            }
            // 检查当前严格模式状态：0、1 确认注销账号，2 需先确认关闭严格模式
            val strictModeType = StrictModeMgr.instance.strictModeType
            
            // Same gating as logout: 0 and 1 show the account-deletion confirmation, 2 the
            // strict-mode one, other values return; each callback continues to
            // showDeleteAccountDialog.
            when (strictModeType) {
                0 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.CANCELACCOUNT,
                        callback = { showDeleteAccountDialog() }
                    )
                }

                1 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.CANCELACCOUNT,
                        callback = { showDeleteAccountDialog() }
                    )
                }

                2 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.DISABLE_STRICT_MODE,
                        callback = { showDeleteAccountDialog() }
                    )
                }

                else -> {
                    return@setOnClickListener
                }
            }
        }

        // The observer ignores the emitted value and re-reads LoginMgr; it is tied to this
        // activity's lifecycle, so updates are applied only while the activity is active.
        LoginMgr.getInstance().userInfoLiveData.observe(this) {
            populateUserInfo()
        }
    }

    fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定要退出登录吗？")
            .setPositiveButton(getActivityString(R.string.word_confirm)) { _, _ ->
                CommonLoadView.show("正在退出登录...")
                // token and userId fall back to empty strings when the login model is null.
                // Results are observed on the main thread, so hiding the loader, the toast and
                // LoginMgr.logout all run there. The loader shown before the request is hidden in
                // both handlers.
                ApiClient.postForm("/api/guard/sign-out")
                    .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                    .add("userId", LoginMgr.getInstance().loginUserModel?.userId ?: "")
                    .add("deviceKey", DeviceUtils.getModelAndDeviceId())
                    .asObservable(OrderResponse::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        CommonLoadView.hide()
                        // logout receives true, an empty string and this activity only after the
                        // request succeeds; on error the user stays logged in and sees the message
                        // from ErrorUtils.
                        LoginMgr.getInstance().logout(true, "", this)
                    }, {
                        CommonLoadView.hide()
                        ToastUtils.showToast(ErrorUtils.getErrorMessage(it))
                    }).isDisposed
            }
            .setNegativeButton(getActivityString(R.string.word_cancel), null)
            .show()
    }

    fun showDeleteAccountDialog() {
        AlertDialog.Builder(this)
            .setTitle("确定要注销账号吗？")
            .setMessage("注销账号将在所有登录设备失效并退出登录，将删除账号下所有设备的备份数据。")
            .setPositiveButton(getActivityString(R.string.word_confirm)) { _, _ ->
                CommonLoadView.show("正在注销...")
                // Same request shape and headers as sign-out but to the delete-account path;
                // success shows a confirmation toast, then makes the same logout call.
                ApiClient.postForm("/api/guard/delete-account")
                    .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                    .add("userId", LoginMgr.getInstance().loginUserModel?.userId ?: "")
                    .add("deviceKey", DeviceUtils.getModelAndDeviceId())
                    .asObservable(OrderResponse::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        CommonLoadView.hide()
                        ToastUtils.showToast("已成功注销账号和删除数据。")
                        LoginMgr.getInstance().logout(true, "", this)
                    }, {
                        CommonLoadView.hide()
                        ToastUtils.showToast(ErrorUtils.getErrorMessage(it))
                    }).isDisposed
            }
            .setNegativeButton(getActivityString(R.string.word_cancel), null)
            .show()
    }

    companion object {
        fun start(context: Context) {
            // Returns without starting anything when DeviceActiveUtils reports an activity
            // matching this name as running.
            if (DeviceActiveUtils.isActivityRunning(context, "UserInfoActivity")) return
            val intent = Intent(context, UserInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
