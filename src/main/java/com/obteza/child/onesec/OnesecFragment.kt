/*
 * Shows the user's one-second intervention rules in a two-column grid with totals for today, and
 * creates rules in bulk for apps picked in AppSelectActivity. Rules and today's stats are read
 * from OnesecManager on the IO dispatcher and then applied to the adapter and summary views on the
 * main thread. While the fragment is resumed, a main-looper ticker reloads everything once a
 * second; onPause and onDestroyView stop it. On each resume a single warning banner is set to
 * whichever of these fails first: permissions, membership expiry, then account availability.
 */
package com.obteza.child.onesec

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.app.child.common.utils.DeviceActiveUtils.PermissionGate
import com.obteza.child.data.activity.AppSelectActivity
import com.obteza.child.databinding.FragmentOnesecBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.manager.TimeSecurityManager
import com.obteza.child.me.activity.DeviceManagementActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.onesec.activity.OnesecRuleActivity
import com.obteza.child.onesec.adapter.OnesecRuleAdapter
import com.obteza.child.onesec.manager.OnesecManager
import com.obteza.child.onesec.model.OnesecRuleEntity
import com.obteza.child.permission.activity.SetPermissionActivity
import com.drabelia.mkbase.base.BaseFragment
import app.viewbinding.FragmentBindingDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stats.OnesecRuleStats
import java.util.ArrayList

class OnesecFragment : BaseFragment(R.layout.fragment_onesec) {

    companion object

    private lateinit var adapter: OnesecRuleAdapter
    /**
     * Written only by loadData and read by updateSummaryViews, so the summary always shows the
     * last completed load.
     */
    private var totalCount = 0
    private var totalTimes = 0
    private var totalMinutes = 0
    private val tag = "OnesecFragment"
    val binding: FragmentOnesecBinding by FragmentBindingDelegate(FragmentOnesecBinding::class.java, this)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so a single post keeps a 1000 ms reload loop alive until
     * removeCallbacks is called.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            loadData()
            handler.postDelayed(this, 1000)
        }
    }

    private fun loadData() {
        // Each call starts its own coroutine with nothing to cancel an older one, so with the
        // ticker's one-second period two loads can overlap if a load runs long; the last one to
        // finish writes the views.
        lifecycleScope.launch {
            try {
                val rules = withContext(Dispatchers.IO) { OnesecManager.getAllRules() }
                // Stats are fetched one rule at a time, each in its own IO switch, so the cost of
                // a load grows with the number of rules.
                val rulesWithStats = rules.map { rule ->
                    val stats = withContext(Dispatchers.IO) { OnesecManager.getTodayStats(rule.id) }
                    OnesecRuleStats(rule, stats.interceptCount, stats.totalMinutes, stats.minutes)
                }

                totalCount = rulesWithStats.sumOf { it.interceptCount }
                totalTimes = rulesWithStats.sumOf { it.delayCount }
                totalMinutes = rulesWithStats.sumOf { it.savedMinutes }

                adapter.updateRules(rulesWithStats)
                updateSummaryViews()
            } catch (e: Exception) {
                // Ignored; the ticker reloads the data on its next run
            }
        }
    }

    fun createRulesForApps(packageNames: List<String>) {
        lifecycleScope.launch {
            try {
                val pm = AppApplication.getAppContext().packageManager
                // The setting's value is converted with toInt before it is compared with rule
                // counts.
                val ruleLimit = AppSetting.OnesecRuleLimit.value.toInt()
                var successCount = 0
                var skippedCount = 0
                val limitHit = withContext(Dispatchers.IO) {
                    val existingRules = OnesecManager.getAllRules()
                    val existingPackageNames = existingRules.map { it.packageName }.toSet()
                    val currentRuleCount = existingRules.size
                    // Only packages with no existing rule count toward the limit, so re-selecting
                    // apps that already have rules never triggers the refusal.
                    val newPackages = packageNames.filter { it !in existingPackageNames }
                    // Refuse the whole batch when the new apps would exceed the rule limit
                    if (newPackages.size + currentRuleCount > ruleLimit) {
                        withContext(Dispatchers.Main) {
                            // Example: a limit of 10 with 8 existing rules and 3 new packages
                            // gives 11 > 10, so the batch is refused and the toast says 2 more can
                            // be added; with 10 existing rules, remaining is 0 and the "limit
                            // reached" message is shown instead.
                            val remaining = ruleLimit - currentRuleCount
                            if (remaining <= 0) {
                                Toast.makeText(
                                    _mActivity,
                                    "一秒干预规则数量已达上限${ruleLimit}个，无法继续添加",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    _mActivity,
                                    "一秒干预规则最多${ruleLimit}个，当前还可添加${remaining}个",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // This leaves the IO block and the launch then returns; nothing in the batch is saved.
                        return@withContext true
                    }
                    // This iterates the original list rather than newPackages, so already-ruled
                    // apps are counted in skippedCount instead of being silently dropped.
                    for (pkg in packageNames) {
                        // A failure here, such as getApplicationInfo throwing for a package that
                        // is not installed, is logged and affects only that package, which is
                        // counted as neither created nor skipped.
                        try {
                            if (pkg in existingPackageNames) {
                                skippedCount++
                                continue
                            }

                            val appInfo = pm.getApplicationInfo(pkg, 0)
                            val rule = OnesecRuleEntity().apply {
                                ruleName = pm.getApplicationLabel(appInfo).toString()
                                packageName = pkg
                                isEnabled = true
                                delayDuration = 25
                            }
                            OnesecManager.saveRule(rule)
                            successCount++
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    false
                }
                // If the limit check refused the batch, no refresh or summary toast follows; the
                // limit toast has already been shown.
                if (limitHit) return@launch

                // Starts a fresh load so the new rules and their stats appear without waiting for
                // the next tick.
                loadData()
                val message = if (skippedCount > 0) {
                    "已创建${successCount}个新规则，跳过${skippedCount}个已有规则的应用"
                } else {
                    "已创建${successCount}个一秒干预规则"
                }
                Toast.makeText(
                    _mActivity,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    _mActivity,
                    "创建失败: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun updateSummaryViews() {
        binding.tvInterventionCount.text = "$totalCount x"
        binding.tvBlockedCount.text = "$totalTimes x"
        binding.tvSavedTime.text = "$totalMinutes 分钟"
    }

    /**
     * Removing any pending run first keeps a single refresh chain, even if onResume runs again
     * before onPause.
     */
    fun startTicker() {
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 1000)
    }

    fun stopTicker() {
        handler.removeCallbacks(refreshTask)
    }

    fun launchAppSelector() {
        // A true result from the login check ends the call here, and the selector is not opened.
        if (PermissionGate.ensureLoggedIn(_mActivity, "OnesecFragment launchAppSelector")) return
        PermissionGate.needPermission(_mActivity, 3) {
            showAppSelector()
        }
    }

    /**
     * The selector is always launched with request code 1001, which onActivityResult matches; if
     * reading the rules fails, it still opens with an empty pre-selection.
     */
    private fun showAppSelector() {
        // Existing rules are passed as pre-selected packages
        lifecycleScope.launch {
            try {
                val existingPkgs = withContext(Dispatchers.IO) {
                    OnesecManager.getAllRules().map { it.packageName }
                }
                val intent = Intent(_mActivity, AppSelectActivity::class.java)
                intent.putStringArrayListExtra("extra_pre_selected", ArrayList(existingPkgs))
                startActivityForResult(intent, 1001)
            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent(_mActivity, AppSelectActivity::class.java)
                intent.putStringArrayListExtra("extra_pre_selected", ArrayList(emptyList<String>()))
                startActivityForResult(intent, 1001)
            }
        }
    }


    override fun initView() {
        adapter = OnesecRuleAdapter(
            onItemClick = { rule -> openRuleEditor(rule) },
            onAddClick = { launchAppSelector() }
        )
        val lm = GridLayoutManager(_mActivity, 2)
        // The grid has 2 columns: items whose view type is 1 span both, and every other item takes
        // one column.
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 1) 2 else 1
            }
        }
        binding.rvApps.layoutManager = lm
        binding.rvApps.adapter = adapter
        binding.tvAddApp.setOnClickListener { launchAppSelector() }
    }

    private fun openRuleEditor(rule: OnesecRuleEntity) {
        OnesecRuleActivity.start(_mActivity, rule.id)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the selector with a non-empty list of packages creates
        // rules; a cancelled or empty selection changes nothing.
        if (requestCode == 1001 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            val selected = data.getStringArrayListExtra("extra_selected_packages").orEmpty()
            if (selected.isNotEmpty()) {
                createRulesForApps(selected)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTicker()
    }

    override fun onPause() {
        super.onPause()
        stopTicker()
    }

    override fun onResume() {
        super.onResume()
        // Loads right away because the ticker's first reload only runs 1000 ms after it starts.
        loadData()
        startTicker()
        // A missing time or missing user info falls back to 0, so if both are missing, 0 > 0 is
        // false and membership is not treated as expired.
        val currentTime = TimeSecurityManager.getInstance().getSecureCurrentTime() ?: 0L
        val expiryTimestamp = LoginMgr.getInstance().userInfoModel?.expiryTimestamp ?: 0L
        // Example: a current time of 1000 against an expiry of 900 counts as expired; an expiry of
        // 1000 or later does not.
        val hasExpiredVip = currentTime > expiryTimestamp
        // The first required permission that is off sets the banner and ends onResume, so the
        // membership and account checks below run only when all of these permissions are on.
        for (permission in SetPermissionActivity.requiredPermissions) {
            val isOpen = permission.isOpenState(AppApplication.getAppContext())
            if (!isOpen) {
                binding.tvPermWarning.visibility = View.VISIBLE
                binding.tvPermWarning.text = "干预无效·权限未开启"
                binding.tvPermWarning.setOnClickListener { openPermissionSettings() }
                return
            }
        }
        if (hasExpiredVip) {
            binding.tvPermWarning.visibility = View.VISIBLE
            binding.tvPermWarning.text = "干预无效·没有会员"
            binding.tvPermWarning.setOnClickListener { openVipPayment() }
            return
        }

        val userInfoModel = LoginMgr.getInstance().userInfoModel
        var isPermissionComplete = true

        // With user info present and available, the wider allRequiredPermissions set decides
        // between hiding the banner and a plain "permissions not enabled" prompt that opens the
        // permission guide.
        if (userInfoModel != null && userInfoModel.isAvailable()) {
            val allPermissions = SetPermissionActivity.allRequiredPermissions
            for (permission in allPermissions) {
                val isOpen = permission.isOpenState(AppApplication.getAppContext())
                if (!isOpen) { // 注意：这里判断未开启就显示
                    isPermissionComplete = false
                    break
                }
            }

            if (isPermissionComplete) {
                binding.tvPermWarning.visibility = View.GONE
            } else {
                binding.tvPermWarning.visibility = View.VISIBLE
                binding.tvPermWarning.text = "权限未开启"
                binding.tvPermWarning.setOnClickListener { openPermissionGuide() }
            }
        } else {
            // Missing or unavailable user info shows the device-count warning, and tapping it
            // opens device management.
            binding.tvPermWarning.visibility = View.VISIBLE
            binding.tvPermWarning.text = "干预无效·会员超过2台"
            binding.tvPermWarning.setOnClickListener { openDeviceManagement() }
        }
    }

    private fun openPermissionSettings() {
        SetPermissionActivity.start(_mActivity, "HomeFragment")
    }

    private fun openVipPayment() {
        VipPaymentActivity.launch(_mActivity)
    }

    private fun openDeviceManagement() {
        DeviceManagementActivity.start(_mActivity)
    }

    private fun openPermissionGuide() {
        SetPermissionActivity.start(_mActivity, "HomeFragment")
    }

}
