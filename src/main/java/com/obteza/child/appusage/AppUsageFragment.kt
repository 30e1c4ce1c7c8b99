/*
 * Shows two lists of usage rules, app rules and screen rules, and gates the creation of new ones.
 * The lists are read from AppUsageManager on the IO dispatcher, split by isAppRule and
 * isScreenRule, and handed to the matching adapter with zeroed per-rule stats. An add request goes
 * through DeviceActiveUtils.needPermission first, then a count check against the limits in
 * AppSetting, and only then opens the editor. Each onResume reloads the lists for visible sections
 * and totals today's limit stats into two shared fields that updateStatsText renders. It then
 * picks one warning banner by checking base permissions, membership expiry and account
 * availability, in that order.
 */
package com.obteza.child.appusage

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.appusage.activity.AppUsageRuleActivity
import com.obteza.child.appusage.adapter.AppUsageRuleAdapter
import com.obteza.child.appusage.adapter.ScreenUsageRuleAdapter
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.appusage.model.AppUsageRuleWithStats
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.databinding.FragmentDisciplineBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.TimeSecurityManager
import com.obteza.child.me.activity.DeviceManagementActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.permission.activity.SetPermissionActivity
import com.drabelia.mkbase.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用管理Fragment
 * 显示应用使用规则列表
 */
@Suppress("PrivatePropertyName")
class AppUsageFragment : BaseFragment(R.layout.fragment_discipline) {
    private val TAG = "HomeFragment"

    private val binding: FragmentDisciplineBinding by FragmentBindingDelegate(FragmentDisciplineBinding::class.java, this)

    // Adapters
    private lateinit var screenUsageRuleAdapter: ScreenUsageRuleAdapter
    /**
     * Both adapters are lateinit and assigned in initView, so they must be set before any loader
     * or add path touches them.
     */
    private lateinit var appUsageRuleAdapter: AppUsageRuleAdapter

    // 限制次数和节省时间统计
    private var _limitCount: Int = 0
    /**
     * These totals are written only by updateTimeLimitStats, after its loop finishes, and read
     * only by updateStatsText.
     */
    private var _savedTimeMinutes: Int = 0

    /**
     * 初始化应用使用规则Adapter
     */
    private fun initAppUsageAdapter() {
        // Tapping a row opens that rule, and the add row takes the same permission-then-limit path
        // as the addUsageRuleText button.
        appUsageRuleAdapter = AppUsageRuleAdapter(
            onItemClick = { rule -> openAppRuleDetail(rule) },
            onAddClick = { onAppRuleAddClick() }
        )

        // A vertical list is used for each section, built from the host activity.
        binding.appUsageRulesList.layoutManager = LinearLayoutManager(_mActivity)
        binding.appUsageRulesList.adapter = appUsageRuleAdapter
    }

    /**
     * 初始化屏幕使用规则Adapter
     */
    private fun initScreenUsageAdapter() {
        screenUsageRuleAdapter = ScreenUsageRuleAdapter(
            onItemClick = { rule -> openScreenRuleDetail(rule) },
            onAddClick = { onScreenRuleAddClick() }
        )

        binding.screenUsageRulesList.layoutManager = LinearLayoutManager(_mActivity)
        binding.screenUsageRulesList.adapter = screenUsageRuleAdapter
    }

    /**
     * 打开应用使用规则详情页面
     */
    private fun openAppRuleDetail(rule: AppUsageRuleEntity) {
        // App rules and screen rules open through the same launchForRule entry, keyed only by the
        // rule id.
        AppUsageRuleActivity.launchForRule(_mActivity, rule.id)
    }

    /**
     * 打开屏幕使用规则详情页面
     */
    private fun openScreenRuleDetail(rule: AppUsageRuleEntity) {
        AppUsageRuleActivity.launchForRule(_mActivity, rule.id)
    }

    /**
     * 应用使用规则添加按钮点击事件
     */
    private fun onAppRuleAddClick() {
        // 先校验必选权限
        DeviceActiveUtils.needPermission(_mActivity, 4) {
            // The count check lives in the callback handed to needPermission rather than running
            // directly from the click.
            checkAppRuleLimit()
        }
    }

    /**
     * 屏幕使用规则添加按钮点击事件
     */
    private fun onScreenRuleAddClick() {
        // 先校验必选权限
        DeviceActiveUtils.needPermission(_mActivity, 4) {
            checkScreenRuleLimit()
        }
    }

    /**
     * 检查应用使用规则数量限制
     */
    private fun checkAppRuleLimit() {
        // The stored rules are read fresh on every add request, so a rule deleted elsewhere frees
        // a slot right away.
        lifecycleScope.launch {
            val appRules = withContext(Dispatchers.IO) {
                AppUsageManager.getAllRules().filter { it.isAppRule }
            }
            val limit = AppSetting.AppUsageRuleLimit.value

            // The limit is an inclusive maximum: with a limit of 3, three existing app rules give
            // 3 >= 3 and show the toast, while two rules open the editor.
            if (appRules.size >= limit) {
                Toast.makeText(_mActivity, "应用限时规则最多只能添加${limit}条", Toast.LENGTH_SHORT).show()
            } else {
                // New app rules open through launch, while new screen rules use launchScreenRule.
                AppUsageRuleActivity.launch(_mActivity)
            }
        }
    }

    /**
     * 检查屏幕使用规则数量限制
     */
    private fun checkScreenRuleLimit() {
        lifecycleScope.launch {
            val screenRules = withContext(Dispatchers.IO) {
                AppUsageManager.getAllRules().filter { it.isScreenRule }
            }
            val limit = AppSetting.ScreenUsageRuleLimit.value

            // Only rules flagged isScreenRule count here, so app rules never use up the screen
            // rule quota.
            if (screenRules.size >= limit) {
                Toast.makeText(_mActivity, "屏幕使用限制最多只能添加${limit}条规则", Toast.LENGTH_SHORT).show()
            } else {
                AppUsageRuleActivity.launchScreenRule(_mActivity)
            }
        }
    }

    /**
     * 屏幕使用规则添加按钮点击事件
     */
    private fun onScreenRuleViewClick(view: View) {
        // 先校验必选权限
        DeviceActiveUtils.needPermission(_mActivity, 4) {
            // This path is reached from addScreenRuleText in initView and repeats the same
            // permission gate and count check as the adapter's add row.
            checkScreenRuleLimitFromView()
        }
    }

    /**
     * 检查屏幕使用规则数量限制（从添加按钮点击事件触发）
     */
    private fun checkScreenRuleLimitFromView() {
        lifecycleScope.launch {
            val screenRules = withContext(Dispatchers.IO) {
                AppUsageManager.getAllRules().filter { it.isScreenRule }
            }
            val limit = AppSetting.ScreenUsageRuleLimit.value

            if (screenRules.size >= limit) {
                Toast.makeText(_mActivity, "屏幕使用限制最多只能添加${limit}条规则", Toast.LENGTH_SHORT).show()
            } else {
                AppUsageRuleActivity.launchScreenRule(_mActivity)
            }
        }
    }

    /**
     * 应用使用规则添加按钮点击事件
     */
    private fun onAppRuleViewClick(view: View) {
        // 先校验必选权限
        DeviceActiveUtils.needPermission(_mActivity, 4) {
            // Wired to addUsageRuleText in initView, this is the button twin of onAppRuleAddClick.
            checkAppRuleLimitFromView()
        }
    }

    /**
     * 检查应用使用规则数量限制（从添加按钮点击事件触发）
     */
    private fun checkAppRuleLimitFromView() {
        lifecycleScope.launch {
            val appRules = withContext(Dispatchers.IO) {
                AppUsageManager.getAllRules().filter { it.isAppRule }
            }
            val limit = AppSetting.AppUsageRuleLimit.value

            if (appRules.size >= limit) {
                Toast.makeText(_mActivity, "应用限时规则最多只能添加${limit}条", Toast.LENGTH_SHORT).show()
            } else {
                AppUsageRuleActivity.launch(_mActivity)
            }
        }
    }

    /**
     * 加载应用使用规则
     */
    private fun loadAppUsageRules() {
        // Rules are fetched on IO, then filtered and wrapped on the main dispatcher, with every
        // entry given 0 and 0 as its stats.
        lifecycleScope.launch {
            try {
                val allRules = withContext(Dispatchers.IO) {
                    AppUsageManager.getAllRules()
                }

                // 只显示应用限时规则
                val appRules = allRules.filter { it.isAppRule }.map { rule ->
                    AppUsageRuleWithStats(rule, 0, 0)
                }

                // The adapter gets the full filtered list each time, replacing what it showed
                // before.
                appUsageRuleAdapter.setRules(appRules)
            } catch (e: Exception) {
                // On failure the adapter is not called, so the list keeps its previous contents.
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载屏幕使用规则
     */
    private fun loadScreenUsageRules() {
        lifecycleScope.launch {
            try {
                val allRules = withContext(Dispatchers.IO) {
                    AppUsageManager.getAllRules()
                }

                // 只显示屏幕使用规则
                val screenRules = allRules.filter { it.isScreenRule }.map { rule ->
                    AppUsageRuleWithStats(rule, 0, 0)
                }

                screenUsageRuleAdapter.setRules(screenRules)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 刷新统计文本显示
     */
    private fun updateStatsText() {
        // With _limitCount 3 and _savedTimeMinutes 15, the labels read "3 次" and "15 分钟".
        binding.limitCountText.text = "$_limitCount 次"
        binding.savedTimeText.text = "$_savedTimeMinutes 分钟"
    }

    private fun refreshStats() {
        updateStatsText()
    }

    /**
     * 更新时间限制统计
     */
    private fun updateTimeLimitStats() {
        // The stats run over every rule of both kinds: two rules reporting limitCount 2 and 1 and
        // savedTimeMinutes 10 and 5 give totals of 3 and 15.
        lifecycleScope.launch {
            try {
                val rules = withContext(Dispatchers.IO) {
                    AppUsageManager.getAllRules()
                }

                // 重置计数
                var limitCount = 0
                // Local sums are used so that a partial total never reaches the fields.
                var savedTimeMinutes = 0

                // 遍历所有规则，累加统计
                for (rule in rules) {
                    // Stats are read per rule on IO, one after another, while the sums are updated
                    // back on the main dispatcher. If one read throws, the fields keep their
                    // previous values and the text is not refreshed.
                    val stats = withContext(Dispatchers.IO) {
                        AppUsageManager.getTimeLimitStatsToday(rule.id)
                    }
                    limitCount += stats.limitCount
                    savedTimeMinutes += stats.savedTimeMinutes
                }
                // The fields are replaced, not added to, so each resume shows today's totals
                // rather than a running sum.
                _limitCount = limitCount
                _savedTimeMinutes = savedTimeMinutes

                // 刷新显示
                refreshStats()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onVipUpgradeClick(view: View?) {
        VipPaymentActivity.launch(_mActivity)
    }

    /**
     * 设备管理点击事件
     */
    private fun onDeviceManagementClick(view: View) {
        DeviceManagementActivity.start(_mActivity)
    }

    private fun onPermissionSettingClick(view: View?) {
        SetPermissionActivity.start(_mActivity, "HomeFragment")
    }


    /**
     * These overrides only call the superclass and add no behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // 每次进入界面时强制刷新规则数据
        if (binding.screenUsageSectionLayout.visibility == View.VISIBLE) {
            loadScreenUsageRules()
        }
        if (binding.appUsageSectionLayout.visibility == View.VISIBLE) {
            loadAppUsageRules()
        }

        // 进入应用管理页面时刷新统计数据
        updateTimeLimitStats()

        // 检查权限和会员状态，决定是否显示警告
        val secureTime = TimeSecurityManager.getInstance().getSecureCurrentTime() ?: 0L
        // A null secure time becomes 0, which can never be greater than an expiry, so the
        // membership check cannot flag it.
        val currentTimestamp = secureTime
        // A missing user or expiry becomes 0, and when both times are missing 0 > 0 is false, so
        // control falls through to the availability check.
        val expiryTimestamp = LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L

        // 优先检测基础权限
        val isBaseModulesAvailable = SetPermissionActivity.requiredPermissions.all { bean ->
            bean.isOpenState(AppApplication.appContext)
        }
        // The checks run in priority order and the first failing one sets the banner and returns,
        // so at most one message and click target is applied.
        if (!isBaseModulesAvailable) {
            binding.permWarningText.visibility = View.VISIBLE
            binding.permWarningText.text = "限制无效·权限未开启"
            binding.permWarningText.setOnClickListener {
                onPermissionSettingClick(it)
            }
            return
        }

        // 其次检测会员是否存在（非会员状态下，显示限制无效·没有会员）
        if (currentTimestamp > expiryTimestamp) {
            binding.permWarningText.visibility = View.VISIBLE
            binding.permWarningText.text = "限制无效·没有会员"
            binding.permWarningText.setOnClickListener {
                onVipUpgradeClick(it)
            }
            return
        }

        // 最后检测全部权限（会员可用时）
        if (LoginMgr.getInstance().userInfoModel?.isAvailable() == true) {
            // This second pass checks allRequiredPermissions, which is only reached after
            // requiredPermissions has already passed.
            val isAvailable = SetPermissionActivity.allRequiredPermissions.all { bean ->
                bean.isOpenState(AppApplication.appContext)
            }
            if (!isAvailable) {
                binding.permWarningText.visibility = View.VISIBLE
                binding.permWarningText.text = "权限未开启"
                binding.permWarningText.setOnClickListener {
                    onPermissionSettingClick(it)
                }
            } else {
                // This is the only branch that hides the banner, and it needs base permissions,
                // unexpired membership, an available account and all permissions open.
                binding.permWarningText.visibility = View.GONE
            }
        } else {
            // 会员超过2台设备，显示设备管理提示
            binding.permWarningText.visibility = View.VISIBLE
            binding.permWarningText.text = "限制无效·会员超过2台"
            binding.permWarningText.setOnClickListener {
                onDeviceManagementClick(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * The adapters are created before the button listeners are attached, since both add paths and
     * the resume loaders rely on them.
     */
    override fun initView() {
        initScreenUsageAdapter()
        initAppUsageAdapter()


        // 添加规则按钮点击事件
        binding.addScreenRuleText.setOnClickListener {
            onScreenRuleViewClick(it)
        }
        binding.addUsageRuleText.setOnClickListener {
            onAppRuleViewClick(it)
        }

    }
}
