package com.obteza.child.me

import android.app.Activity
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.data.activity.AppGroupManagerActivity
import com.obteza.child.databinding.FragmentMeBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.UserDataMgr
import com.obteza.child.me.activity.AllSettingsActivity
import com.obteza.child.me.activity.DeviceManagementActivity
import com.obteza.child.me.activity.OrderListActivity
import com.obteza.child.me.activity.SkinManageActivity
import com.obteza.child.me.activity.StrictModeActivity
import com.obteza.child.me.activity.UserInfoActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.me.manager.StrictModeMgr
import com.obteza.child.permission.activity.SetPermissionActivity
import com.app.child.common.utils.CommonUtils
import com.app.child.common.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkwebview.MKWebViewActivity
import com.drabelia.mkwebview.model.MKWebConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import config.UrlConfig
import app.viewbinding.FragmentBindingDelegate
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 我的界面
 */
@StabilityInferred(parameters = 0)
class MeFragment : BaseFragment(R.layout.fragment_me) {
    private val binding: FragmentMeBinding by FragmentBindingDelegate(FragmentMeBinding::class.java, this)
    /**
     * SimpleDateFormat is not thread-safe. It is used here only from LiveData observers, which run
     * on the main thread.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    companion object {
        fun openWebWithUserInfo(activity: Activity) {
            // Outside China the package name gets an "_os" suffix. For example, "a.b" becomes
            // "a.b_os".
            val appKey = if (AppSettingMgr.getInstance().isChina) {
                AppApplication.getAppKey().packageName
            } else {
                AppApplication.getAppKey().packageName + "_os"
            }
            val userInfoJson = JSONObject()
            // Without a login, the model and device id stand in, so guests still send an
            // identifier.
            userInfoJson.put(
                "UserId",
                LoginMgr.getInstance().loginUserModel?.userId ?: DeviceUtils.getModelAndDeviceId()
            )
            // Missing fields become "" or 0, so every key is always present in the JSON.
            userInfoJson.put(
                "Token",
                LoginMgr.getInstance().loginUserModel?.token ?: ""
            )
            userInfoJson.put(
                "Avatar",
                LoginMgr.getInstance().userInfoModel?.avatar ?: ""
            )
            userInfoJson.put(
                "CreateTime",
                LoginMgr.getInstance().userInfoModel?.createTime ?: ""
            )
            userInfoJson.put(
                "ExpiryTimestamp",
                LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L
            )
            userInfoJson.put(
                "Name",
                LoginMgr.getInstance().userInfoModel?.name ?: ""
            )
            userInfoJson.put(
                "PhoneNumber",
                LoginMgr.getInstance().userInfoModel?.phoneNumber ?: ""
            )

            userInfoJson.put(
                "SeniorExpiryTimestamp",
                LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L
            )

            userInfoJson.put(
                "Mail",
                LoginMgr.getInstance().userInfoModel?.email ?: ""
            )

            userInfoJson.put(
                "PackageName",
                appKey
            )

            userInfoJson.put("Uid", LoginMgr.getInstance().userInfoModel?.displayUserId ?: 0)

            // The JSON is URL-encoded as UTF-8 so quotes, braces and non-ASCII names fit in one
            // query value. For example, {"A":1} becomes %7B%22A%22%3A1%7D.
            val result = StringBuilder()
            result.append(
                URLEncoder.encode(
                    userInfoJson.toString(), StandardCharsets.UTF_8.toString()
                )
            )

            // The user info is joined with "&", so the customer-service URL must already carry a
            // "?" query string.
            val url: String = UrlConfig.getCustomerServiceUrl() + "&UserInfo=" + result.toString()

            MKWebViewActivity.openWithConfig(
                activity,
                url,
                MkWebMgr
            ) { config: MKWebConfig -> config.showNav = true }
        }
    }

    override fun initListener() {
        binding.settingLayout.setOnClickListener {
            AllSettingsActivity.start(_mActivity)
        }

        binding.customerLayout.setOnClickListener {
            openWebWithUserInfo(_mActivity)
        }

        binding.permSettingLayout.setOnClickListener {
            SetPermissionActivity.start(_mActivity, "MeFragment")
        }

        binding.setting1Layout.setOnClickListener {
            AppGroupManagerActivity.launch(_mActivity)
        }

        binding.setting2Layout.setOnClickListener {
            StrictModeActivity.start(_mActivity)
        }

        binding.setting3Layout.setOnClickListener {
            SkinManageActivity.start(_mActivity)
        }

        binding.deviceManagementText.setOnClickListener {
            DeviceManagementActivity.start(_mActivity)
        }

        binding.restorePurchaseButton.setOnClickListener {
            OrderListActivity.start(_mActivity)
        }

        binding.customerServiceLayout.setOnClickListener {
            openWebWithUserInfo(_mActivity)
        }

        binding.faqLayout.setOnClickListener {
            MKWebViewActivity.open(
                _mActivity,
                UrlConfig.getFaqUrl(),
                MkWebMgr
            )
        }

        binding.topLayout.setOnClickListener {
            UserInfoActivity.start(_mActivity)
        }

        binding.vipLayout.setOnClickListener {
            VipPaymentActivity.launch(_mActivity)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            val tag = "mefragment"
            val debounce = true
            val debounceTime = 5000L
            // A throttled pull (within 5000 ms of the last one for this tag) stops the spinner at
            // once and skips the reload.
            if (CommonUtils.checkThrottle(tag, debounce, debounceTime = debounceTime)) {
                binding.swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            // Any exception from loginSuccess is dropped. The finally block stops the spinner
            // either way.
            try {
                LoginMgr.getInstance().loginSuccess(false, "MeFragment", _mActivity)
            } catch (_: Exception) {
            } finally {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        LoginMgr.getInstance().userInfoLiveData.observe(this) {
            refreshUserInfo()
        }
        UserDataMgr.getInstance().unreadCount.observe(this) {
            // The count is capped at "99+" above 99. Zero or below hides the badge. Both badges
            // show the same count.
            if(it > 0){
                binding.customerBadgeText.visibility = View.VISIBLE
                val unReadNum = if (it > 99) "99+" else it.toString()
                binding.customerBadgeText.text = unReadNum
            } else {
                binding.customerBadgeText.visibility = View.GONE
            }

            if(it > 0){
                binding.customerServiceBadgeText.visibility = View.VISIBLE
                val unReadNum: String = if (it > 99) {
                    "99+"
                } else {
                    it.toString()
                }
                binding.customerServiceBadgeText.text = unReadNum
            } else {
                binding.customerServiceBadgeText.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The unread data is refreshed on every resume. Failures are ignored, so the badges keep
        // their last value.
        MainScope().launch {
            try {
                UserDataMgr.getInstance().refreshCustomerServiceData()
            } catch (_: Exception) {
            }
        }
        val requestPermissionList = SetPermissionActivity.allRequiredPermissions
        //检查所有权限是否开启
        var hasAllPermissions = true
        // The loop stops at the first permission that is not open. One closed permission is enough
        // to show the warning section.
        for (permission in requestPermissionList) {
            if (!permission.isOpenState(AppApplication.getAppKey())) {
                hasAllPermissions = false
                break
            }
        }
        if (!hasAllPermissions) {
            binding.permissionTitleText.visibility = View.VISIBLE
            binding.permissionSectionLayout.visibility = View.VISIBLE
            binding.permWarningText.visibility = View.VISIBLE
            // The mode name is set in both branches, so it stays current whether or not the
            // warning shows.
            binding.strictModeStatusText.text = StrictModeMgr.getInstance().modeName
        } else {
            binding.permissionTitleText.visibility = View.GONE
            binding.permissionSectionLayout.visibility = View.GONE
            binding.permWarningText.visibility = View.GONE
            binding.strictModeStatusText.text = StrictModeMgr.getInstance().modeName
        }
    }

    private fun refreshUserInfo() {
        val userInfoModel = LoginMgr.getInstance().userInfoModel
        val loginUserModel = LoginMgr.getInstance().loginUserModel
        // User data is shown only for a non-null, logged-in model. Anything else falls back to the
        // guest display.
        if (loginUserModel != null && loginUserModel.isLogin) {
            binding.userNameText.text = userInfoModel?.name
            // A missing displayUserId leaves the label as just "UID：".
            binding.uidText.text = "UID：" + (userInfoModel?.displayUserId?.toString() ?: "")
            //判断是否有头像，有则加载头像，否则设置默认头像
            val avatarUrl = userInfoModel?.avatar
            // Both null and empty avatar URLs use the default head. The same image is the
            // placeholder while loading.
            if (!avatarUrl.isNullOrEmpty()) {
                Glide.with(this)
                    .load(avatarUrl)
                    .circleCrop()
                    .placeholder(R.mipmap.login_def_head)
                    .into(binding.headImage)
            } else {
                binding.headImage.setImageResource(R.mipmap.login_def_head)
            }
            // A value of 0 or below means no membership. Otherwise it is formatted as epoch
            // milliseconds, e.g. 0 would read 1970.
            if (userInfoModel != null && userInfoModel.expiryTimestamp > 0) {
                binding.vipTipTimeText.text = "会员到期：" +
                        dateFormat.format(userInfoModel.expiryTimestamp.toLong())
            } else {
                binding.vipTipTimeText.text = "未开通会员"
            }
        } else {
            binding.userNameText.text = "游客(点击登录)"
            binding.uidText.text = "UID：--"
            binding.headImage.setImageResource(R.mipmap.login_def_head)
            binding.vipTipTimeText.text = "未开通会员"
        }
    }
}
