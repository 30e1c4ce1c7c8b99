/*
 * Shows the "me" screen. Each row opens a settings, device, order, VIP or permission activity, or
 * a web page. User name, avatar, UID and membership expiry are redrawn from LoginMgr whenever its
 * user-info LiveData emits. Unread customer-service counts from UserDataMgr drive two badges. On
 * each resume a customer-service refresh is started in a coroutine and the permission section is
 * shown or hidden. The companion helper packs the current user into URL-encoded JSON and opens the
 * customer-service page with a navigation bar.
 */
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
     * SimpleDateFormat is not thread-safe, but it is only used from refreshUserInfo, which runs on
     * the main thread from a LiveData observer.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    companion object {
        // Callable from any Activity without a fragment instance. It reads LoginMgr at call time,
        // so it sends whatever user state exists at that moment.
        fun openWebWithUserInfo(activity: Activity) {
            // In China mode the key is the bare package name; otherwise "_os" is appended, so a
            // package "a.b" becomes "a.b_os".
            val appKey = if (AppSettingMgr.instance.isChina) {
                AppApplication.getAppContext().packageName
            } else {
                AppApplication.getAppContext().packageName + "_os"
            }
            val userInfoJson = JSONObject()
            // When nobody is logged in, UserId falls back to the device model and id, so the page
            // still gets an identifier.
            userInfoJson.put(
                "UserId",
                LoginMgr.getInstance().loginUserModel?.userId ?: DeviceUtils.getModelAndDeviceId()
            )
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
            // A missing user-info model sends 0L, while the text fields fall back to empty
            // strings.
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

            // Uid falls back to the integer 0, not an empty string.
            userInfoJson.put("Uid", LoginMgr.getInstance().userInfoModel?.displayUserId ?: 0)

            // The JSON is encoded so braces, quotes and colons survive as one query value. For
            // example {"Uid":0} becomes %7B%22Uid%22%3A0%7D, and spaces become '+'.
            val result = StringBuilder()
            result.append(
                URLEncoder.encode(
                    userInfoJson.toString(), StandardCharsets.UTF_8.toString()
                )
            )

            // UserInfo is joined with "&", so this is only a valid query string if the
            // customer-service URL already carries a "?" query.
            val url: String = UrlConfig.getCustomerServiceUrl() + "&UserInfo=" + result.toString()

            MKWebViewActivity.open(
                activity,
                url,
                MkWebMgr
            ) { config: MKWebConfig -> config.showNav = true }
        }
    }

    /**
     * Two rows, clCustomer and clCustomerService, both open the same customer-service page.
     */
    override fun initListener() {
        binding.clSetting.setOnClickListener {
            AllSettingsActivity.start(_mActivity)
        }

        binding.clCustomer.setOnClickListener {
            openWebWithUserInfo(_mActivity)
        }

        binding.clSettingPerm.setOnClickListener {
            // The "MeFragment" string tells SetPermissionActivity which screen opened it.
            SetPermissionActivity.start(_mActivity, "MeFragment")
        }

        binding.clSetting1.setOnClickListener {
            AppGroupManagerActivity.launch(_mActivity)
        }

        binding.clSetting2.setOnClickListener {
            StrictModeActivity.start(_mActivity)
        }

        binding.clSetting3.setOnClickListener {
            SkinManageActivity.start(_mActivity)
        }

        binding.clDeviceManagement.setOnClickListener {
            DeviceManagementActivity.start(_mActivity)
        }

        binding.btnRestorePurchase.setOnClickListener {
            OrderListActivity.start(_mActivity)
        }

        binding.clCustomerService.setOnClickListener {
            openWebWithUserInfo(_mActivity)
        }

        binding.clFAQ.setOnClickListener {
            MKWebViewActivity.open(
                _mActivity,
                UrlConfig.getFaqUrl(),
                MkWebMgr
            )
        }

        binding.clTop.setOnClickListener {
            UserInfoActivity.start(_mActivity)
        }

        binding.clVip.setOnClickListener {
            VipPaymentActivity.launch(_mActivity)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            val tag = "mefragment"
            val debounce = true
            val debounceTime = 5000L
            // If CommonUtils.checkThrottle reports the "mefragment" tag as throttled within its
            // 5000 ms window, the spinner is stopped at once and nothing is reloaded.
            if (CommonUtils.checkThrottle(tag, debounce, duration = debounceTime)) {
                binding.swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            // Any exception from the login-success flow is swallowed, and the finally block always
            // clears the spinner so it cannot stay stuck.
            try {
                LoginMgr.getInstance().loginSuccess(false, "MeFragment", _mActivity)
            } catch (_: Exception) {
            } finally {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // Observed with the fragment as lifecycle owner. The emitted value is ignored and
        // refreshUserInfo re-reads LoginMgr directly.
        LoginMgr.getInstance().userInfoLiveData.observe(this) {
            refreshUserInfo()
        }
        // Both badges follow the same rule: 5 shows "5", 120 shows "99+", and 0 or less hides the
        // badge.
        UserDataMgr.getInstance().unreadCount.observe(this) {
            if(it > 0){
                binding.tvCustomerBadge.visibility = View.VISIBLE
                val unReadNum = if (it > 99) "99+" else it.toString()
                binding.tvCustomerBadge.text = unReadNum
            } else {
                binding.tvCustomerBadge.visibility = View.GONE
            }

            if(it > 0){
                binding.tvCustomerServiceBadge.visibility = View.VISIBLE
                val unReadNum: String = if (it > 99) {
                    "99+"
                } else {
                    it.toString()
                }
                binding.tvCustomerServiceBadge.text = unReadNum
            } else {
                binding.tvCustomerServiceBadge.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // MainScope launches on the main dispatcher and its errors are swallowed. The permission
        // check below runs without waiting for this refresh.
        MainScope().launch {
            try {
                UserDataMgr.getInstance().refreshCustomerServiceData()
            } catch (_: Exception) {
            }
        }
        val requestPermissionList = SetPermissionActivity.allRequiredPermissions
        //检查所有权限是否开启
        var hasAllPermissions = true
        // The loop stops at the first permission that is not open. An empty list leaves
        // hasAllPermissions true, which hides the section.
        for (permission in requestPermissionList) {
            if (!permission.isOpenState(AppApplication.getAppContext())) {
                hasAllPermissions = false
                break
            }
        }
        if (!hasAllPermissions) {
            binding.tvPermissionTitle.visibility = View.VISIBLE
            binding.llPermissionSection.visibility = View.VISIBLE
            binding.tvPermWarning.visibility = View.VISIBLE
            // The strict-mode label is refreshed on every resume in either branch.
            binding.tvStrictModeStatus.text = StrictModeMgr.instance.getModeName()
        } else {
            binding.tvPermissionTitle.visibility = View.GONE
            binding.llPermissionSection.visibility = View.GONE
            binding.tvPermWarning.visibility = View.GONE
            binding.tvStrictModeStatus.text = StrictModeMgr.instance.getModeName()
        }
    }

    /**
     * The user counts as logged in only when loginUserModel is non-null and isLogin is true.
     * userInfoModel can still be null here, which leaves the name empty and the UID as "UID："
     * alone.
     */
    private fun refreshUserInfo() {
        val userInfoModel = LoginMgr.getInstance().userInfoModel
        val loginUserModel = LoginMgr.getInstance().loginUserModel
        if (loginUserModel != null && loginUserModel.isLogin) {
            binding.tvUserName.text = userInfoModel?.name
            binding.tvUid.text = "UID：" + (userInfoModel?.displayUserId?.toString() ?: "")
            //判断是否有头像，有则加载头像，否则设置默认头像
            val avatarUrl = userInfoModel?.avatar
            // Glide crops the avatar to a circle and shows the default head image while it loads.
            if (!avatarUrl.isNullOrEmpty()) {
                Glide.with(this)
                    .load(avatarUrl)
                    .circleCrop()
                    .placeholder(R.mipmap.login_def_head)
                    .into(binding.ivHead)
            } else {
                binding.ivHead.setImageResource(R.mipmap.login_def_head)
            }
            // Expiry is shown only when it is positive. The value is passed to format as epoch
            // milliseconds, and 0 or below shows the "no membership" text.
            if (userInfoModel != null && userInfoModel.expiryTimestamp > 0) {
                binding.tvVipTipTime.text = "会员到期：" +
                        dateFormat.format(userInfoModel.expiryTimestamp.toLong())
            } else {
                binding.tvVipTipTime.text = "未开通会员"
            }
        } else {
            // Guest state: tapping clTop still opens UserInfoActivity.
            binding.tvUserName.text = "游客(点击登录)"
            binding.tvUid.text = "UID：--"
            binding.ivHead.setImageResource(R.mipmap.login_def_head)
            binding.tvVipTipTime.text = "未开通会员"
        }
    }
}
