package com.app.child.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.obteza.child.AppApplication
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.TimeSecurityManager
import com.obteza.child.me.activity.DeviceManagementActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.permission.activity.AgreementSummaryActivity
import com.obteza.child.permission.activity.SetPermissionActivity
import com.obteza.child.permission.model.MessageEvent
import com.briteto.permissionguidance.bean.PermissionBean
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.yqjc.common.Yqjclib
import org.greenrobot.eventbus.EventBus
import app.valvavex.ValvaVexDialog

/**
 * Static gate checks run before protected actions. The ensure methods return true when the caller
 * must stop.
 */
abstract class DeviceActiveUtils {

    companion object PermissionGate {

        private val TAG = "DeviceActiveUtils"

        /**
         * Defaults until written: privacy not agreed, user still a newbie.
         */
        private val privacyAgreePref = PreferenceDelegate("isPrivacyAgree", false)

        private val newbiePref = PreferenceDelegate("isNewbie", true)

        var isPrivacyAgree: Boolean by privacyAgreePref

        var isNewbie: Boolean by newbiePref

        /**
         * Opens the agreement screen and returns true when privacy has not been agreed, so true
         * means abort.
         */
        fun ensurePrivacyAgreed(context: Context, fromTag: String): Boolean {
            if (!isPrivacyAgree) {
                AgreementSummaryActivity.start(context, fromTag)
            }
            return !isPrivacyAgree
        }

        /**
         * Same contract as ensurePrivacyAgreed. A missing login model counts as logged out, the
         * login screen is opened, and true means stop.
         */
        fun ensureLoggedIn(context: Context, fromTag: String): Boolean {
            val loginUserModel = LoginMgr.getInstance().loginUserModel
            val isLogin = loginUserModel?.isLogin ?: false
            if (!isLogin) {
                LoginMgr.getInstance().navigateToLogin(context)
            }
            return !isLogin
        }

        /**
         * Runs after each server-time refresh, whether it succeeded or not. When the refresh was asked
         * for by the online-verification dialog (loginSuccess true), the login info is refreshed too,
         * so the membership state is read again.
         */
        fun handleActive(activity: Activity, loginSuccess: Boolean) {
            if (loginSuccess) {
                LoginMgr.getInstance().loginSuccess(false, "handleActive", activity)
            }
        }

        fun isNotActivated(): Boolean {
            return !DeviceOwnerUtils.isAdminActive
        }

        /**
         * permType decides what runs. Type 1 runs block only when every permission is open. Types
         * 2 to 4 also run it when the user picks 继续执行, but only after checkMembershipValid passes.
         * Type 5 checks only usage access. Any other value runs block at once. The confirm button
         * opens settings and never runs block.
         */
        fun needPermission(activity: Activity, permType: Int, block: (() -> Unit)? = null) {
            LogUtils.logInfo(TAG, "needPermission: 权限检查, permType=$permType")
            if (permType == 1) {
                // Ends false if any listed permission reports closed.
                var bOpen = true
                val list = SetPermissionActivity.allRequiredPermissions
                //遍历是否有权限被关闭
                list.forEach {
                    if (!it.isOpenState(AppApplication.instance)) {
                        bOpen = false
                        return@forEach
                    }
                }
                if (!bOpen) {
                    // No cancel listener is set here, unlike types 2 to 4, so block is not run
                    // from this dialog.
                    ValvaVexDialog(activity).apply {
                        setOnConfirmListener {
                            openPermissionPage1(activity, permType)
                        }
                        showContent(
                            "请开启全部必要权限，否则任务与限制将无法生效",
                            "本应用所有任务、限制、统计等功能完全在设备本地运行，不会上传、存储或分析用户的使用数据",
                            "稍后",
                            "去开启权限"
                        )
                    }
                } else {
                    block?.invoke()
                }
            } else if (permType == 2) {
                var bOpen = true
                val list = SetPermissionActivity.allRequiredPermissions
                //遍历是否有权限被关闭
                list.forEach {
                    if (!it.isOpenState(AppApplication.instance)) {
                        bOpen = false
                        return@forEach
                    }
                }
                if (!bOpen) {
                    ValvaVexDialog(activity).apply {
                        setOnConfirmListener {
                            openPermissionPage2(activity, permType)
                        }
                        // Continuing without permissions still goes through the membership check.
                        setOnCancelListener {
                            runActionAfterLoginCheck2(activity, block)
                        }
                        showContent(
                            "请开启全部必要权限，否则任务与限制将无法生效",
                            "本应用所有任务、限制、统计等功能完全在设备本地运行，不会上传、存储或分析用户的使用数据",
                            "继续执行",
                            "去开启权限"
                        )
                    }
                } else {
                    runActionAfterLoginCheck2(activity, block)
                }
            } else if (permType == 3) {
                var bOpen = true
                val list = SetPermissionActivity.allRequiredPermissions
                //遍历是否有权限被关闭
                list.forEach {
                    if (!it.isOpenState(AppApplication.instance)) {
                        bOpen = false
                        return@forEach
                    }
                }
                if (!bOpen) {
                    ValvaVexDialog(activity).apply {
                        setOnConfirmListener {
                            openPermissionPage3(activity, permType)
                        }
                        setOnCancelListener {
                            runActionAfterLoginCheck3(activity, block)//执行回调
                        }
                        showContent(
                            "请开启全部必要权限，否则任务与限制将无法生效",
                            "本应用所有任务、限制、统计等功能完全在设备本地运行，不会上传、存储或分析用户的使用数据",
                            "继续执行",
                            "去开启权限"
                        )
                    }
                } else {
                    runActionAfterLoginCheck3(activity, block)//执行回调
                }
            } else if (permType == 4) {
                var bOpen = true
                val list = SetPermissionActivity.allRequiredPermissions
                //遍历是否有权限被关闭
                list.forEach {
                    if (!it.isOpenState(AppApplication.instance)) {
                        bOpen = false
                        return@forEach
                    }
                }
                if (!bOpen) {
                    ValvaVexDialog(activity).apply {
                        setOnConfirmListener {
                            openPermissionPage4(activity, permType)
                        }
                        setOnCancelListener {
                            runActionAfterLoginCheck4(activity, block)//执行回调
                        }
                        showContent(
                            "请开启全部必要权限，否则任务与限制将无法生效",
                            "本应用所有任务、限制、统计等功能完全在设备本地运行，不会上传、存储或分析用户的使用数据",
                            "继续执行",
                            "去开启权限"
                        )
                    }
                } else {
                    runActionAfterLoginCheck4(activity, block)//执行回调
                }
            } else if (permType == 5) {
                // Type 5 needs only usage access and skips the membership check.
                if (!PermissionBean.usage_permission.isRealPerm(activity)) {
                    ValvaVexDialog(activity).apply {
                        setOnConfirmListener {
                            openPermissionPage5(activity, permType)
                        }
                        showContent(
                            "请开启使用情况访问权限，否则无法读取使用数据",
                            "本应用所有任务、限制、统计等功能完全在设备本地运行，不会上传、存储或分析用户的使用数据",
                            "",
                            "去开启权限"
                        )
                    }
                } else {
                    block?.invoke()
                }
            } else {
                block?.invoke()
            }
        }

        /**
         * Checks run in this order and stop at the first failure: Yqjclib.a(), online
         * verification, secure time available, not expired, device available. showTips only
         * controls the dialogs, and the first failure shows nothing.
         */
        fun checkMembershipValid(activity: Activity, showTips: Boolean): Boolean {

            if (!Yqjclib.a()) {
                return false
            }

            if (TimeSecurityManager.getInstance().needOnlineVerification()) {
                if (showTips) {
                    showNetworkVerifyDialog(activity)
                }
                // Every failure after the Yqjclib.a() check passes
                // MessageEvent("msg:update_UserInfo") to EventBus, whether or not tips are shown.
                EventBus.getDefault().post(MessageEvent("msg:update_UserInfo"))
                return false
            }

            val secureNowMs = TimeSecurityManager.getInstance().getSecureCurrentTime()

            // 时间基准不可用
            if (secureNowMs == null) {
                if (showTips) {
                    showNetworkVerifyDialog(activity)
                }
                EventBus.getDefault().post(MessageEvent("msg:update_UserInfo"))
                return false
            }

            // Missing user info gives expiry 0, so any positive secure time counts as expired
            // before the device check. Equal times still pass.
            val expiryMs = LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L

            // 已过期
            if (secureNowMs > expiryMs) {
                if (showTips) {
                    showMembershipExpiredDialog(activity)
                }
                EventBus.getDefault().post(MessageEvent("msg:update_UserInfo"))
                return false
            }

            // 设备 / 会员状态
            val user = LoginMgr.getInstance().userInfoModel
            // Only an explicit isAvailable of true passes. A null user fails here.
            val isValidDevice = user?.isAvailable() == true
            if (!isValidDevice) {
                if (showTips) {
                    showDeviceLimitDialog(activity)
                }
                EventBus.getDefault().post(MessageEvent("msg:update_UserInfo"))
                return false
            }

            return true
        }

        /**
         * Same checks as checkMembershipValid but without Yqjclib.a() or dialogs. true means not
         * usable.
         */
        fun isVipExpired(): Boolean {
            // ---------- 1. 是否需要联网校验 ----------
            if (TimeSecurityManager.getInstance().needOnlineVerification()) {
                return true
            }

            // ---------- 2. 获取安全当前时间 ----------
            val secureNowMs = TimeSecurityManager.getInstance().getSecureCurrentTime()
            // A null secure time is not a failure by itself here. It becomes 0, so with expiry 0
            // or later this step passes and the result rests on device availability.
            val currentTimeMs = secureNowMs ?: 0L

            val expiryMs = LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L

            // ---------- 3. 会员是否过期 ----------
            if (currentTimeMs > expiryMs) {
                return true
            }

            // ---------- 4. 设备是否可用 ----------
            val user = LoginMgr.getInstance().userInfoModel
            if (user == null || !user.isAvailable()) {
                return true
            }

            return false
        }

        /**
         * A null activity is ignored. The dialog is not cancelable, so it closes only through 确定,
         * which calls refreshServerTime with true.
         */
        fun showNetworkVerifyDialog(ctx: Activity?) {
            ctx ?: return
            AlertDialog.Builder(ctx)
                .setTitle("需要联网验证")
                .setMessage("为了验证您的会员状态，请连接网络后点击确定。")
                .setPositiveButton("确定") { _, _ ->
                    LoginMgr.getInstance().refreshServerTime(ctx, true)
                }
                .setCancelable(false)
                .show()
        }

        fun showMembershipExpiredDialog(ctx: Activity) {
            ValvaVexDialog(ctx).apply {
                setOnConfirmListener {
                    openVipPayment(ctx)
                }
                showContent(
                    "您的会员已过期",
                    "请开通会员使用，可以免费试用3天",
                    "",
                    "去免费试用"
                )
            }
        }

        fun showDeviceLimitDialog(ctx: Activity) {
            ValvaVexDialog(ctx).apply {
                setOnConfirmListener {
                    openDeviceManagement(ctx)
                }
                showContent(
                    "您的会员账号登录超过2台设备，不可用",
                    "请退出其他设备",
                    "",
                    "去处理"
                )
            }
        }

        private fun openVipPayment(ctx: Activity) {
            VipPaymentActivity.launch(ctx)
        }

        private fun openDeviceManagement(ctx: Activity) {
            DeviceManagementActivity.start(ctx)
        }

        /**
         * Passes the source tag needPermission_<permType>, for example needPermission_3, to the
         * settings screen.
         */
        fun openPermissionPage1(ctx: Activity, permType: Int) {
            SetPermissionActivity.start(
                ctx, "needPermission_$permType"
            )
        }

        fun openPermissionPage2(ctx: Activity, permType: Int) {
            SetPermissionActivity.start(
                ctx, "needPermission_$permType"
            )
        }

        /**
         * Membership dialogs are always shown here, and block runs only when the check passes.
         */
        private fun runActionAfterLoginCheck2(ctx: Activity, block: (() -> Unit)?) {
            if (checkMembershipValid(ctx, true)) {
                block?.invoke()
            }
        }

        fun openPermissionPage3(ctx: Activity, permType: Int) {
            SetPermissionActivity.start(
                ctx, "needPermission_$permType"
            )
        }

        private fun runActionAfterLoginCheck3(ctx: Activity, block: (() -> Unit)?) {
            if (checkMembershipValid(ctx, true)) {
                block?.invoke()
            }
        }

        fun openPermissionPage4(ctx: Activity, permType: Int) {
            SetPermissionActivity.start(
                ctx, "needPermission_$permType"
            )
        }

        private fun runActionAfterLoginCheck4(ctx: Activity, block: (() -> Unit)?) {
            if (checkMembershipValid(ctx, true)) {
                block?.invoke()
            }
        }

        fun openPermissionPage5(ctx: Activity, permType: Int) {
            SetPermissionActivity.start(
                ctx, "needPermission_$permType"
            )
        }

        /** 同名页面已在本应用任务中（栈顶或栈底）时返回 true，避免重复打开 */
        fun isActivityRunning(context: Context, name: String): Boolean =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.any { task ->
                listOf(task.taskInfo.topActivity, task.taskInfo.baseActivity).any { it?.className?.endsWith(".$name") == true }
            }
    }
}
