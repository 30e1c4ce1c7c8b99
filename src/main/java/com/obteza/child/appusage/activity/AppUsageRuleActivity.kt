/*
 * Creates or edits one app-usage restriction rule. It handles two kinds: an app rule, which
 * restricts a blacklist of packages and has a time-limit mode, and a screen rule, which keeps a
 * whitelist of packages always usable. initView reads the launch extras, prepares the header, app
 * strip and listeners, then loadRule fetches a stored rule on the IO dispatcher and bindRule
 * copies its fields into the form. selectedPackages is the shared working list: the group dialog,
 * the app picker and the app manager all write into it, and refreshAppDisplay turns it into icons
 * and labels. Time maps come back from editor activities into `rule`, and saveRule copies the form
 * onto that same entity before AppUsageManager stores it.
 */
package com.obteza.child.appusage.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.data.activity.AppGroupManagerActivity
import com.obteza.child.data.activity.AppSelectActivity
import com.obteza.child.data.adapter.GroupSelectAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.ActivityAppusageRuleBinding
import com.obteza.child.databinding.DialogGroupSelectBinding
import com.obteza.child.home.activity.LockTaskAppManageActivity
import com.obteza.child.home.adapter.LockTaskAppSimpleAdapter
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.base.BaseActivity
import app.viewbinding.ActivityBindingDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 使用限制规则页面。
 */
class AppUsageRuleActivity : BaseActivity(R.layout.activity_appusage_rule) {

    /**
     * There are three entry points. launch and launchScreenRule open an empty form that differs
     * only in the is_screen_rule extra, while launchForRule opens a stored rule.
     */
    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, AppUsageRuleActivity::class.java).apply {
                    putExtra("is_screen_rule", false)
                }
            )
        }

        fun launchScreenRule(context: Context) {
            context.startActivity(
                Intent(context, AppUsageRuleActivity::class.java).apply {
                    putExtra("is_screen_rule", true)
                }
            )
        }

        /**
         * No is_screen_rule extra is sent here, so isScreenRule starts false and is replaced by
         * the stored rule's kind once loadRule finishes.
         */
        fun launchForRule(context: Context, ruleId: Long) {
            context.startActivity(
                Intent(context, AppUsageRuleActivity::class.java).apply {
                    putExtra("rule_id", ruleId)
                }
            )
        }
    }

    private val binding by ActivityBindingDelegate(ActivityAppusageRuleBinding::class.java, this)

    /**
     * A value of 0 or below means a new rule: the delete button is hidden, nothing is loaded, and
     * saving skips the edit confirmation.
     */
    private var ruleId: Long = 0L
    private var isScreenRule: Boolean = false
    /**
     * Holds the loaded entity, or one created in onActivityResult when a time editor returns
     * before any save. saveRule reuses it, so time maps set earlier are kept when the rule is
     * saved.
     */
    private var rule: AppUsageRuleEntity? = null
    private lateinit var appListAdapter: LockTaskAppSimpleAdapter
    private val packageManager = AppApplication.getAppContext().packageManager
    /**
     * The working package list for the rule being edited; saveRule assigns this same list object
     * to the entity's packageNameList.
     */
    private val selectedPackages = mutableListOf<String>()

    /**
     * The extras must be read first, because setupToolbar shows delete based on ruleId and
     * updateRestrictionHeader uses the launch flag; loadRule applies the header again once the
     * stored kind is known.
     */
    override fun initView() {
        ruleId = intent.getLongExtra("rule_id", 0L)
        isScreenRule = intent.getBooleanExtra("is_screen_rule", false)

        setupToolbar()
        updateRestrictionHeader()
        setupAppList()
        setupListeners()
        loadRule()
    }

    /**
     * Both branches show the app card; they differ in the titles and in hiding the disabled option
     * and the time-limit-mode row for screen rules.
     */
    private fun updateRestrictionHeader() {
        if (isScreenRule) {
            binding.cardAppSelect.isVisible = true
            binding.tvAppSelectTitle.text = "始终可用白名单应用"
            binding.btnSelectGroup.text = "从白名单分类选择"
            binding.rbDisabled.isVisible = false
            binding.llTimeLimitMode.isVisible = false
        } else {
            binding.cardAppSelect.isVisible = true
            binding.tvAppSelectTitle.text = "限制使用黑名单应用"
            binding.btnSelectGroup.text = "从应用分类选择"
            binding.rbDisabled.isVisible = true
            binding.llTimeLimitMode.isVisible = true
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvDelete.isVisible = ruleId > 0
    }

    /**
     * Selected apps are shown as a horizontal strip filled by refreshAppDisplay.
     */
    private fun setupAppList() {
        appListAdapter = LockTaskAppSimpleAdapter()
        binding.rvAppList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.rvAppList.adapter = appListAdapter
    }

    private fun setupListeners() {
        binding.btnSave.setOnClickListener { saveRule() }
        binding.tvDelete.setOnClickListener { confirmDeleteRule() }
        binding.btnEditApps.setOnClickListener { openAppManager() }
        binding.btnSelectApps.setOnClickListener { openAppSelect() }
        binding.btnSelectGroup.setOnClickListener { showGroupSelectDialog() }
        binding.tvTimeLimit.setOnClickListener { openTimeLimitEditor() }
        // Switching between the available and unavailable time-range options only rewrites the tip
        // text; the choice is read again in saveRule.
        binding.rgTimeRangeMode.setOnCheckedChangeListener { _, _ -> updateAvailability() }
        binding.tvTimeRange.setOnClickListener { openTimeRangeEditor() }
        binding.rgRestrictionType.setOnCheckedChangeListener { _, checkedId ->
            updateRestrictionVisibility(checkedId)
        }
        // The detail card starts out visible; bindRule hides it only for a stored rule of the
        // disabled type.
        binding.cardTimeRestrictionDetail.isVisible = true
        binding.switchEnableRule.setOnCheckedChangeListener { _, isChecked ->
            onRuleSwitchChanged(isChecked)
        }
    }

    /**
     * For a new rule only the title is set. Screen rules also get a default name, while app rules
     * get their name later from refreshAppDisplay once apps are picked.
     */
    private fun loadRule() {
        if (ruleId <= 0) {
            if (isScreenRule) {
                binding.toolbar.title = "添加屏幕使用限制"
                binding.etRuleName.setText("屏幕使用限时")
            } else {
                binding.toolbar.title = "添加使用限时规则"
            }
            return
        }

        binding.toolbar.title = if (isScreenRule) "编辑屏幕使用限制" else "编辑使用限时规则"
        lifecycleScope.launch {
            try {
                // The lookup runs on the IO dispatcher. A null result means the id matches no
                // stored rule, so the page shows a toast and closes instead of showing an empty
                // form.
                val loaded = withContext(Dispatchers.IO) {
                    AppUsageManager.getRuleById(ruleId)
                }
                if (loaded == null) {
                    Toast.makeText(this@AppUsageRuleActivity, "规则不存在", Toast.LENGTH_SHORT).show()
                    finish()
                    return@launch
                }
                rule = loaded
                // The stored kind replaces the launch flag, because launchForRule does not send
                // one; title and header are then rebuilt to match it.
                isScreenRule = loaded.isScreenRule
                binding.toolbar.title = if (isScreenRule) "编辑屏幕使用限制" else "编辑使用限时规则"
                updateRestrictionHeader()
                bindRule(loaded)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@AppUsageRuleActivity, "加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copies a stored rule into the form. Radio and switch states are set before
     * updateRestrictionVisibility so that the visible rows match the stored restriction type.
     */
    private fun bindRule(rule: AppUsageRuleEntity) {
        binding.etRuleName.setText(rule.ruleName)
        // The list is cleared first so that the loaded packages replace, rather than add to,
        // anything already selected.
        selectedPackages.clear()
        selectedPackages.addAll(rule.packageNameList)
        refreshAppDisplay()
        binding.switchEnableRule.isChecked = rule.isEnabled
        // Called directly because the switch listener fires only when the checked state actually
        // changes, and the controls must match the rule either way.
        setControlsEnabled(rule.isEnabled)

        val timeLimitText = rule.getTimeLimitDisplayText()
        // When the rule reports no time limit, the label keeps its layout text instead of showing
        // the unset marker.
        if (timeLimitText != "未设置") {
            binding.tvTimeLimit.text = timeLimitText
        }
        // The shared or individual time-limit mode exists only for app rules; screen rules leave
        // both radios untouched.
        if (rule.isAppRule) {
            if (rule.timeLimitMode == AppUsageRuleEntity.TIME_LIMIT_MODE_SHARED) {
                binding.rbTimeLimitShared.isChecked = true
            } else {
                binding.rbTimeLimitIndividual.isChecked = true
            }
        }

        val timeRangeText = rule.getTimeRangeDisplayText()
        if (timeRangeText != "未设置") {
            binding.tvTimeRange.text = timeRangeText
        }
        if (rule.isAvailableTimeRange) {
            binding.rbAvailableTime.isChecked = true
        } else {
            binding.rbUnavailableTime.isChecked = true
        }
        // Called directly because checking an already checked radio does not fire the group
        // listener, so the tip could otherwise stay stale.
        updateAvailability()

        // 1: 禁用，2: 限时，3: 时间段，其余: 限时+时间段
        when (rule.restrictionType) {
            AppUsageRuleEntity.RESTRICTION_TYPE_DISABLED -> {
                binding.rbDisabled.isChecked = true
                binding.cardTimeRestrictionDetail.isVisible = false
            }
            AppUsageRuleEntity.RESTRICTION_TYPE_TIME_LIMIT -> {
                binding.rbTimeLimit.isChecked = true
                binding.cardTimeRestrictionDetail.isVisible = true
                updateRestrictionVisibility(R.id.rb_time_limit)
            }
            AppUsageRuleEntity.RESTRICTION_TYPE_RANGE_LIMIT -> {
                binding.rbRangeLimit.isChecked = true
                binding.cardTimeRestrictionDetail.isVisible = true
                updateRestrictionVisibility(R.id.rb_range_limit)
            }
            else -> {
                binding.rbTimeRangeLimit.isChecked = true
                binding.cardTimeRestrictionDetail.isVisible = true
                updateRestrictionVisibility(R.id.rb_time_range_limit)
            }
        }
    }

    /**
     * Resolves each selected package to an icon and label on the IO dispatcher. A package that
     * cannot be resolved, for example one no longer installed, throws and is dropped by
     * mapNotNull. It then disappears from the strip but stays in selectedPackages and is still
     * saved.
     */
    private fun refreshAppDisplay() {
        lifecycleScope.launch {
            try {
                val appItems = withContext(Dispatchers.IO) {
                    selectedPackages.mapNotNull { packageName ->
                        try {
                            val appInfo = packageManager.getApplicationInfo(packageName, 0)
                            val appIcon = packageManager.getApplicationIcon(appInfo)
                            val appName = packageManager.getApplicationLabel(appInfo).toString()
                            LockTaskAppSimpleAdapter.AppItem(packageName, appName, appIcon)
                        } catch (e: Exception) {
                            null
                        }
                    }
                }

                appListAdapter.replaceApps(appItems)
                binding.tvAppListEmpty.isVisible = appItems.isEmpty()
                binding.rvAppList.isVisible = appItems.isNotEmpty()
                // The name is filled automatically only for app rules: always while creating a
                // rule, so each new selection renames it, and for a stored rule only when the name
                // field is blank.
                if (!isScreenRule) {
                    val shouldAutoFillName = ruleId <= 0 || binding.etRuleName.text.toString().trim().isEmpty()
                    if (shouldAutoFillName) updateAppSummary(appItems)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the rule name from app labels. One app gives its label, two or three give the labels
     * joined by 、, and five apps A to E give "A、B、C等5个应用". An empty list leaves the name
     * unchanged.
     */
    private fun updateAppSummary(appItems: List<LockTaskAppSimpleAdapter.AppItem>) {
        if (appItems.isEmpty()) return
        binding.etRuleName.setText(
            when {
                appItems.size == 1 -> appItems[0].appName
                appItems.size <= 3 -> appItems.joinToString("、") { it.appName }
                else -> "${appItems.take(3).joinToString("、") { it.appName }}等${appItems.size}个应用"
            }
        )
    }

    /**
     * Chooses which sub-rows of the detail card are shown; the time-limit-mode row stays hidden
     * for screen rules. An unknown id changes nothing, and rb_disabled only hides the card.
     */
    private fun updateRestrictionVisibility(checkedId: Int) {
        when (checkedId) {
            R.id.rb_disabled -> {
                binding.cardTimeRestrictionDetail.isVisible = false
            }

            R.id.rb_time_limit -> {
                binding.cardTimeRestrictionDetail.isVisible = true
                binding.llTimeLimitMode.isVisible = !isScreenRule
                binding.llTimeLimit.isVisible = true
                binding.llTimeRangeMode.isVisible = false
                binding.llTimeRange.isVisible = false
            }

            R.id.rb_range_limit -> {
                binding.cardTimeRestrictionDetail.isVisible = true
                binding.llTimeLimitMode.isVisible = false
                binding.llTimeLimit.isVisible = false
                binding.llTimeRangeMode.isVisible = true
                binding.llTimeRange.isVisible = true
            }

            R.id.rb_time_range_limit -> {
                binding.cardTimeRestrictionDetail.isVisible = true
                binding.llTimeLimitMode.isVisible = !isScreenRule
                binding.llTimeLimit.isVisible = true
                binding.llTimeRangeMode.isVisible = true
                binding.llTimeRange.isVisible = true
            }
        }
    }

    /**
     * The rule switch, the name field and the app buttons are not touched here, so apps and name
     * can still be edited while the rule is off.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        // Only the restriction card is dimmed; the radio buttons and time fields are disabled
        // without a change in alpha.
        val alpha = if (enabled) 1.0f else 0.4f
        binding.cardRestriction.alpha = alpha
        binding.rbDisabled.isEnabled = enabled
        binding.rbTimeLimit.isEnabled = enabled
        binding.rbRangeLimit.isEnabled = enabled
        binding.rbTimeRangeLimit.isEnabled = enabled
        binding.tvTimeLimit.isEnabled = enabled
        binding.rbTimeLimitShared.isEnabled = enabled
        binding.rbTimeLimitIndividual.isEnabled = enabled
        binding.tvTimeRange.isEnabled = enabled
        binding.rbAvailableTime.isEnabled = enabled
        binding.rbUnavailableTime.isEnabled = enabled
    }

    /**
     * The tip follows the checked radio; the two texts describe opposite behaviour for weekdays
     * that have no time range.
     */
    private fun updateAvailability() {
        if (binding.rbAvailableTime.isChecked) {
            binding.tvTimeRangeTip.text = "在 可用时间段内 可用，未设置时间段的周几是 禁用"
        } else {
            binding.tvTimeRangeTip.text = "在 停用时间段内 禁用，未设置时间段的周几是 可用"
        }
    }

    private fun showGroupSelectDialog() {
        lifecycleScope.launch {
            try {
                // 屏幕规则取白名单分类(0)，应用规则取应用分类(1)
                val groupType = if (isScreenRule) AppGroupModel.GROUP_TYPE_WHITELIST else AppGroupModel.GROUP_TYPE_BLACKLIST
                val sourceText = if (isScreenRule) "始终可用白名单分类" else "应用分类"
                // Loads every group of the chosen type on the IO dispatcher and pairs each one
                // with its app list for the adapter.
                val groupsWithApps = withContext(Dispatchers.IO) {
                    AppDb.groupDao().getByGroupType(groupType).map { model ->
                        AppGroupItem(model, model.appInfoList)
                    }
                }
                // With no groups the dialog is not shown at all, only a toast asking the user to
                // create one first.
                if (groupsWithApps.isEmpty()) {
                    Toast.makeText(this@AppUsageRuleActivity, "暂无$sourceText，请先创建", Toast.LENGTH_SHORT).show()
                    return@launch
                }

                val dialogBinding = DialogGroupSelectBinding.inflate(layoutInflater)
                dialogBinding.tvDialogTitle.text = "选择$sourceText"
                // This set is handed to the adapter and read when the user confirms, so the ids
                // recorded in it by the adapter decide which groups are applied.
                val selectedIds = mutableSetOf<Long>()
                val adapter = GroupSelectAdapter(groupsWithApps, selectedIds)
                dialogBinding.rvGroups.layoutManager = LinearLayoutManager(this@AppUsageRuleActivity)
                dialogBinding.rvGroups.adapter = adapter

                val dialog = BottomSheetDialog(this@AppUsageRuleActivity)
                dialog.setContentView(dialogBinding.root)
                dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
                dialogBinding.btnConfirm.setOnClickListener {
                    applyGroupApps(groupsWithApps, selectedIds)
                    dialog.dismiss()
                }
                // Opens the group manager and closes the dialog; the user has to reopen the dialog
                // to see the changed groups.
                dialogBinding.btnEditGroups.setOnClickListener {
                    AppGroupManagerActivity.launch(this@AppUsageRuleActivity)
                    dialog.dismiss()
                }
                dialog.show()
                // The sheet is forced fully open and its collapsed state skipped, so a long group
                // list is not shown half hidden.
                val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@AppUsageRuleActivity, "加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Merges the apps of all chosen groups into a set, so a package that appears in two groups is
     * counted once.
     */
    private fun applyGroupApps(groupsWithApps: List<AppGroupItem>, selectedIds: Set<Long>) {
        lifecycleScope.launch {
            try {
                val packageNames = withContext(Dispatchers.IO) {
                    val names = mutableSetOf<String>()
                    groupsWithApps.filter { it.group.id in selectedIds }
                        .forEach { groupWithApps ->
                            groupWithApps.apps.forEach { app -> names.add(app.packageName) }
                        }
                    names
                }

                // Only packages not already selected count toward the limit, and the batch is
                // either added whole or rejected whole. With a limit of 10 and 7 selected, groups
                // bringing 5 packages of which 2 are already present give 3 new ones; 7+3=10
                // passes and all 3 are added.
                val newPackagesToAdd = packageNames.filter { it !in selectedPackages }
                if (canAddApps(newPackagesToAdd)) {
                    packageNames.forEach { if (it !in selectedPackages) selectedPackages.add(it) }
                    refreshAppDisplay()
                    Toast.makeText(this@AppUsageRuleActivity, "已添加${newPackagesToAdd.size}个应用", Toast.LENGTH_SHORT).show()
                } else {
                    showAppLimitExceededMessage(newPackagesToAdd)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@AppUsageRuleActivity, "添加失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The limit is read from AppSetting on each call, so a changed setting applies to the next
     * addition.
     */
    private suspend fun canAddApps(newPackagesToAdd: List<String>): Boolean {
        return withContext(Dispatchers.IO) {
            val limit = AppSetting.AppUsageRuleAppLimit.value.toInt()
            selectedPackages.size + newPackagesToAdd.size <= limit
        }
    }

    /**
     * remaining is limit minus the current count: with a limit of 10 and 8 selected, the toast
     * says 2 more can be added, while 10 or more selected gives the "limit reached" text.
     */
    private suspend fun showAppLimitExceededMessage(newPackagesToAdd: List<String>) {
        withContext(Dispatchers.Main) {
            val limit = AppSetting.AppUsageRuleAppLimit.value.toInt()
            val currentCount = selectedPackages.size
            val remaining = limit - currentCount
            if (remaining <= 0) {
                Toast.makeText(this@AppUsageRuleActivity, "每个规则中应用数量已达上限${limit}个，无法继续添加", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@AppUsageRuleActivity, "每个规则中应用最多${limit}个，当前还可添加${remaining}个", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Passes the current selection as the whitelist or the blacklist depending on the rule kind,
     * with mode 0 or 1 to match. The result arrives in onActivityResult under request code 1001.
     */
    private fun openAppManager() {
        val whiteList = if (isScreenRule) selectedPackages else emptyList()
        val blackList = if (isScreenRule) emptyList() else selectedPackages
        LockTaskAppManageActivity.start(
            this,
            if (isScreenRule) 0 else 1,
            whiteList,
            blackList,
            1001,
            false
        )
    }

    /**
     * The picker starts from the current selection; its returned list replaces the selection under
     * request code 1002.
     */
    private fun openAppSelect() {
        AppSelectActivity.start(this, 1002, selectedPackages)
    }

    /**
     * The editor starts from the stored range map, or an empty string when there is no entity yet;
     * the result comes back under request code 1004.
     */
    private fun openTimeRangeEditor() {
        WeeklyTimeRangeActivity.start(this, rule?.timeRangePerDay ?: "", 1004)
    }

    /**
     * Same pattern as the range editor, using the daily limit map and request code 1003.
     */
    private fun openTimeLimitEditor() {
        WeeklyTimeLimitActivity.start(this, rule?.timeLimitPerDay ?: "", 1003)
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(this)
            .setTitle("删除规则")
            .setMessage("确定要删除此规则吗?删除后将无法恢复。")
            .setPositiveButton("删除") { _, _ -> deleteRule() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Deletion takes two confirmations: the task confirmation dialog first, then the alert, where
     * only the positive button calls deleteRule.
     */
    private fun confirmDeleteRule() {
        TaskConfirmDialogUtils.showConfirmDialog(
            this,
            TaskConfirmDialogUtils.DialogType.DELETE_RESTRICTION
        ) {
            showDeleteDialog()
        }
    }

    /**
     * Validates the form, copies it onto the entity and saves it. A validation toast returns
     * before anything is saved, but fields already assigned inside apply stay on the reused
     * entity.
     */
    private fun saveRule() {
        val name = binding.etRuleName.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入规则名称", Toast.LENGTH_SHORT).show()
            return
        }
        // Screen rules may be saved with an empty whitelist; app rules need at least one package.
        if (!isScreenRule && selectedPackages.isEmpty()) {
            Toast.makeText(this, "请选择应用", Toast.LENGTH_SHORT).show()
            return
        }

        // Reusing `rule` keeps the time maps from the stored rule or from the editors, which this
        // form never re-reads.
        val targetRule = (rule ?: AppUsageRuleEntity()).apply {
            ruleName = name
            ruleType = if (this@AppUsageRuleActivity.isScreenRule) AppUsageRuleEntity.RULE_TYPE_SCREEN else AppUsageRuleEntity.RULE_TYPE_APP
            packageNameList = selectedPackages
            isEnabled = binding.switchEnableRule.isChecked
            // If no restriction radio is checked, no branch runs and the entity keeps whatever
            // restrictionType it already had.
            when (binding.rgRestrictionType.checkedRadioButtonId) {
                // For a screen rule this branch sets nothing, so the entity keeps its previous
                // restriction type.
                R.id.rb_disabled -> {
                    if (!this@AppUsageRuleActivity.isScreenRule) {
                        restrictionType = AppUsageRuleEntity.RESTRICTION_TYPE_DISABLED
                    }
                }
                R.id.rb_time_limit -> {
                    restrictionType = AppUsageRuleEntity.RESTRICTION_TYPE_TIME_LIMIT
                    // The time check applies only when the rule is enabled, so a switched-off rule
                    // can be saved without any time limit.
                    if (isEnabled && !hasTimeLimit()) {
                        Toast.makeText(this@AppUsageRuleActivity, "请设置限制时长", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (!this@AppUsageRuleActivity.isScreenRule) {
                        timeLimitMode = if (binding.rbTimeLimitShared.isChecked) AppUsageRuleEntity.TIME_LIMIT_MODE_SHARED else AppUsageRuleEntity.TIME_LIMIT_MODE_INDIVIDUAL
                    }
                }
                R.id.rb_range_limit -> {
                    restrictionType = AppUsageRuleEntity.RESTRICTION_TYPE_RANGE_LIMIT
                    if (isEnabled && !hasTimeRange()) {
                        Toast.makeText(this@AppUsageRuleActivity, "请设置时间段限制", Toast.LENGTH_SHORT).show()
                        return
                    }
                    isAvailableTimeRange = binding.rbAvailableTime.isChecked
                }
                R.id.rb_time_range_limit -> {
                    restrictionType = AppUsageRuleEntity.RESTRICTION_TYPE_TIME_RANGE_LIMIT
                    if (isEnabled && (!hasTimeLimit() || !hasTimeRange())) {
                        Toast.makeText(this@AppUsageRuleActivity, "请同时设置限制时长和时间段", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (!this@AppUsageRuleActivity.isScreenRule) {
                        timeLimitMode = if (binding.rbTimeLimitShared.isChecked) AppUsageRuleEntity.TIME_LIMIT_MODE_SHARED else AppUsageRuleEntity.TIME_LIMIT_MODE_INDIVIDUAL
                    }
                    isAvailableTimeRange = binding.rbAvailableTime.isChecked
                }
            }
        }

        // New rules are saved at once; changes to an existing rule first need the edit
        // confirmation dialog.
        if (ruleId <= 0) {
            performSaveRule(targetRule)
        } else {
            TaskConfirmDialogUtils.showConfirmDialog(
                this,
                TaskConfirmDialogUtils.DialogType.EDIT_RESTRICTION
            ) {
                performSaveRule(targetRule)
            }
        }
    }

    /**
     * Any id above 0 returned from the store counts as success; the page then reports RESULT_OK so
     * the caller can refresh, and closes.
     */
    private fun performSaveRule(rule: AppUsageRuleEntity) {
        lifecycleScope.launch {
            try {
                val newId = withContext(Dispatchers.IO) {
                    AppUsageManager.saveRule(rule)
                }
                if (newId > 0) {
                    Toast.makeText(this@AppUsageRuleActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(this@AppUsageRuleActivity, "保存失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@AppUsageRuleActivity, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun deleteRule() {
        lifecycleScope.launch { deleteRuleConfirmed() }
    }

    /**
     * The store's boolean result decides between closing with RESULT_OK and a failure toast;
     * exceptions are reported as failures as well.
     */
    private suspend fun deleteRuleConfirmed() {
        try {
            val success = withContext(Dispatchers.IO) {
                AppUsageManager.deleteRule(ruleId)
            }
            if (success) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "删除失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the control state changes here; the switch value is read again in saveRule when
     * isEnabled is set.
     */
    private fun onRuleSwitchChanged(isEnabled: Boolean) {
        setControlsEnabled(isEnabled)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, leaving the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                1001 -> {
                    val whiteList = data.getStringArrayListExtra("extra_whitelist_packages")
                    val blackList = data.getStringArrayListExtra("extra_blacklist_packages")
                    // The manager returns both lists; only the one matching this rule's kind is
                    // applied.
                    val packages = if (isScreenRule) whiteList else blackList
                    packages?.let { applyPackages(it) }
                }
                1002 -> {
                    data.getStringArrayListExtra("extra_selected_packages")?.let { applyPackages(it) }
                }
                1003 -> {
                    data.getStringExtra("time_limit_map")?.let { mapText ->
                        rule = (rule ?: AppUsageRuleEntity()).apply { timeLimitPerDay = mapText }
                        // `rule` was assigned a non-null value on the line above. When the map is
                        // unset, the label shows its prompt text instead of the unset marker.
                        val displayText = rule!!.getTimeLimitDisplayText()
                        binding.tvTimeLimit.text = if (displayText == "未设置") "点击选择" else displayText
                    }
                }
                1004 -> {
                    data.getStringExtra("time_range_map")?.let { mapText ->
                        rule = (rule ?: AppUsageRuleEntity()).apply { timeRangePerDay = mapText }
                        val displayText = rule!!.getTimeRangeDisplayText()
                        binding.tvTimeRange.text = if (displayText == "未设置") "点击选择" else displayText
                    }
                }
            }
        }
    }

    /**
     * Handles lists returned by the picker and the manager.
     */
    private fun applyPackages(packages: ArrayList<String>) {
        lifecycleScope.launch {
            val newPackagesToAdd = packages.filter { it !in selectedPackages }
            // The returned list replaces the current one (packages deselected in the picker are
            // dropped), so the returned list itself is checked against the limit.
            if (packages.size <= AppSetting.AppUsageRuleAppLimit.value.toInt()) {
                selectedPackages.clear()
                selectedPackages.addAll(packages)
                refreshAppDisplay()
            } else {
                showAppLimitExceededMessage(newPackagesToAdd)
            }
        }
    }
}
