package com.obteza.child.home.activity

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.drabelia.mkbase.base.BaseActivity
import com.google.gson.Gson
import com.obteza.child.R
import com.obteza.child.data.activity.AppSelectActivity
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.ActivityLockTaskSettingBinding
import com.obteza.child.databinding.LayoutLockBlacklistConfigBinding
import com.obteza.child.databinding.LayoutLockWhitelistConfigBinding
import com.obteza.child.home.adapter.LockTaskAppSimpleAdapter
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 任务模板设置页：开始方式、结束方式、锁机方式（白/黑名单应用）和锁机强度，保存为模板
 */
class LockTaskSettingActivity : BaseActivity(R.layout.activity_lock_task_setting) {
    val binding: ActivityLockTaskSettingBinding by ActivityBindingDelegate(ActivityLockTaskSettingBinding::class.java, this)
    lateinit var lockTaskPolicy: LockTaskConfig
    val whitelistPackages = mutableListOf<String>()
    val blacklistPackages = mutableListOf<String>()
    val whitelistAppAdapter = LockTaskAppSimpleAdapter()
    val blacklistAppAdapter = LockTaskAppSimpleAdapter()
    val whitelistConfigBinding: LayoutLockWhitelistConfigBinding get() = binding.layoutWhitelistConfig
    val blacklistConfigBinding: LayoutLockBlacklistConfigBinding get() = binding.layoutBlacklistConfig
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    override fun initView() {
        lockTaskPolicy = Gson().fromJson(intent.getStringExtra(EXTRA_CONFIG), LockTaskConfig::class.java) ?: LockTaskConfig()
        whitelistPackages.addAll(lockTaskPolicy.getWhitelistPackageList())
        blacklistPackages.addAll(lockTaskPolicy.getBlacklistPackageList())
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.etTaskName.setText(lockTaskPolicy.taskName)
        whitelistConfigBinding.rvWhitelistApps.layoutManager = GridLayoutManager(this, 5)
        whitelistConfigBinding.rvWhitelistApps.adapter = whitelistAppAdapter
        blacklistConfigBinding.rvBlacklistApps.layoutManager = GridLayoutManager(this, 5)
        blacklistConfigBinding.rvBlacklistApps.adapter = blacklistAppAdapter

        val startButtons = listOf(binding.rbStartImmediate, binding.rbStartDelay, binding.rbStartTimepoint, binding.rbStartPeriodic)
        startButtons.getOrNull(lockTaskPolicy.startTimeType)?.isChecked = true
        binding.rgStartTimeType.setOnCheckedChangeListener { _, id ->
            lockTaskPolicy.startTimeType = startButtons.indexOfFirst { it.id == id }.coerceAtLeast(0); refreshViews()
        }
        val endButtons = listOf(binding.rbCountdown, binding.rbTimepoint, binding.rbCycleTimepoint, binding.rbTomatoCountdown)
        endButtons.getOrNull(lockTaskPolicy.endTimeType)?.isChecked = true
        binding.rgDurationType.setOnCheckedChangeListener { _, id ->
            lockTaskPolicy.endTimeType = endButtons.indexOfFirst { it.id == id }.coerceAtLeast(0); refreshViews()
        }
        val intensityButtons = listOf(binding.rbLoose, binding.rbNormal, binding.rbStrict)
        intensityButtons.getOrNull(lockTaskPolicy.lockIntensity)?.isChecked = true
        binding.rgLockIntensity.setOnCheckedChangeListener { _, id ->
            lockTaskPolicy.lockIntensity = intensityButtons.indexOfFirst { it.id == id }.coerceAtLeast(0); refreshViews()
        }
        binding.rgLockType.check(if (lockTaskPolicy.lockType == LockTaskConfig.LOCK_TYPE_WHITELIST) binding.rbWhitelist.id else binding.rbBlacklist.id)
        binding.rgLockType.setOnCheckedChangeListener { _, id -> onModeChanged(id) }

        binding.tvStartDelayTime.setOnClickListener { pickNumber("延时开始（分钟）", lockTaskPolicy.startTiming, 600) { lockTaskPolicy.startTiming = it } }
        binding.tvStartTimepoint.setOnClickListener { pickTimepoint { lockTaskPolicy.startTime = it } }
        binding.tvStartPeriodic.setOnClickListener { WeeklyStartTimeActivity.start(this, lockTaskPolicy.startTimePerDay, REQUEST_START_WEEKLY, true) }
        binding.tvCountdownDuration.setOnClickListener { pickNumber("专注时长（分钟）", lockTaskPolicy.endTiming, 600) { lockTaskPolicy.endTiming = it } }
        binding.tvSelectedTimepoint.setOnClickListener { pickTimepoint { lockTaskPolicy.endTime = it } }
        binding.tvCycleEndTime.setOnClickListener { WeeklyStartTimeActivity.start(this, lockTaskPolicy.endTimePerDay, REQUEST_END_WEEKLY, false) }
        binding.tvTomatoWorkDuration.setOnClickListener { pickNumber("专注时长（分钟）", lockTaskPolicy.tomatoStudyDuration, 180) { lockTaskPolicy.tomatoStudyDuration = it } }
        binding.tvTomatoRestDuration.setOnClickListener { pickNumber("休息时长（分钟）", lockTaskPolicy.tomatoRestDuration, 60) { lockTaskPolicy.tomatoRestDuration = it } }
        binding.tvTomatoCycleCount.setOnClickListener { pickNumber("循环次数", lockTaskPolicy.tomatoCycleCount, 20) { lockTaskPolicy.tomatoCycleCount = it } }

        whitelistConfigBinding.btnSelectWhitelistApps.setOnClickListener { AppSelectActivity.start(this, REQUEST_SELECT_WHITE, whitelistPackages) }
        blacklistConfigBinding.btnSelectBlacklistApps.setOnClickListener { AppSelectActivity.start(this, REQUEST_SELECT_BLACK, blacklistPackages) }
        whitelistConfigBinding.btnSelectWhitelistGroup.setOnClickListener { loadGroups(AppGroupModel.GROUP_TYPE_WHITELIST) }
        blacklistConfigBinding.btnSelectBlacklistGroup.setOnClickListener { loadGroups(AppGroupModel.GROUP_TYPE_BLACKLIST) }
        whitelistConfigBinding.btnEditWhitelist.setOnClickListener { LockTaskAppManageActivity.start(this, 0, whitelistPackages, blacklistPackages, REQUEST_MANAGE, false) }
        blacklistConfigBinding.btnEditBlacklist.setOnClickListener { LockTaskAppManageActivity.start(this, 1, whitelistPackages, blacklistPackages, REQUEST_MANAGE, false) }
        binding.btnSave.setOnClickListener { save() }

        onModeChanged(binding.rgLockType.checkedRadioButtonId)
        updateAppDisplay(false)
        // 新模板且白名单为空时，带入默认白名单分类
        if (lockTaskPolicy.id == 0L && whitelistPackages.isEmpty()) {
            MainScope().launch(Dispatchers.IO) {
                val packages = AppDb.groupDao().getDefaultByGroupType(AppGroupModel.GROUP_TYPE_WHITELIST)?.packageNameList ?: emptyList()
                withContext(Dispatchers.Main) { applyDefaultWhitelist(packages, this@LockTaskSettingActivity) }
            }
        } else {
            updateAppDisplay(true)
        }
    }

    /** 锁机方式切换：显示对应名单的设置 */
    fun onModeChanged(checkedId: Int) {
        val isWhitelist = checkedId != binding.rbBlacklist.id
        lockTaskPolicy.lockType = if (isWhitelist) LockTaskConfig.LOCK_TYPE_WHITELIST else LockTaskConfig.LOCK_TYPE_BLACKLIST
        whitelistConfigBinding.root.visibility = if (isWhitelist) View.VISIBLE else View.GONE
        blacklistConfigBinding.root.visibility = if (isWhitelist) View.GONE else View.VISIBLE
        refreshViews()
    }

    // 各开始/结束方式只显示自己的设置行
    private fun refreshViews() {
        val p = lockTaskPolicy
        binding.llStartDelayConfig.visibility = if (p.startTimeType == LockTaskConfig.START_TIME_TYPE_DELAY) View.VISIBLE else View.GONE
        binding.llStartTimepointConfig.visibility = if (p.startTimeType == LockTaskConfig.START_TIME_TYPE_SCHEDULE) View.VISIBLE else View.GONE
        binding.llStartPeriodicConfig.visibility = if (p.startTimeType == LockTaskConfig.START_TIME_TYPE_CYCLE) View.VISIBLE else View.GONE
        binding.llCountdownConfig.visibility = if (p.endTimeType == LockTaskConfig.END_TIME_TYPE_COUNTDOWN) View.VISIBLE else View.GONE
        binding.llTimepointConfig.visibility = if (p.endTimeType == LockTaskConfig.END_TIME_TYPE_TIMEPOINT) View.VISIBLE else View.GONE
        binding.llCycleTimepointConfig.visibility = if (p.endTimeType == LockTaskConfig.END_TIME_TYPE_CYCLE) View.VISIBLE else View.GONE
        binding.llTomatoConfig.visibility = if (p.endTimeType == LockTaskConfig.END_TIME_TYPE_TOMATO) View.VISIBLE else View.GONE
        binding.llLooseDetail.visibility = if (p.lockIntensity == LockTaskConfig.LOCK_INTENSITY_LOOSE) View.VISIBLE else View.GONE
        binding.llNormalDetail.visibility = if (p.lockIntensity == LockTaskConfig.LOCK_INTENSITY_NORMAL) View.VISIBLE else View.GONE
        binding.llStrictDetail.visibility = if (p.lockIntensity == LockTaskConfig.LOCK_INTENSITY_STRICT) View.VISIBLE else View.GONE
        binding.tvStartDelayTime.text = "${p.startTiming}分钟"
        binding.tvStartTimepoint.text = if (p.startTime > 0) timeFormat.format(Date(p.startTime)) else "请选择"
        binding.tvStartPeriodic.text = p.getStartTimePerDayDisplayText().ifEmpty { "请设置" }
        binding.tvCountdownDuration.text = "${p.endTiming}分钟"
        binding.tvSelectedTimepoint.text = if (p.endTime > 0) timeFormat.format(Date(p.endTime)) else "请选择"
        binding.tvCycleEndTime.text = p.getEndTimePerDayDisplayText().ifEmpty { "请设置" }
        binding.tvTomatoWorkDuration.text = "${p.tomatoStudyDuration}分钟"
        binding.tvTomatoRestDuration.text = "${p.tomatoRestDuration}分钟"
        binding.tvTomatoCycleCount.text = "${p.tomatoCycleCount}次"
    }

    /** 刷新白名单（true）或黑名单（false）的应用显示 */
    fun updateAppDisplay(isWhitelist: Boolean) {
        MainScope().launch(Dispatchers.IO) { loadAppItems(isWhitelist, this@LockTaskSettingActivity) }
    }

    /** 把选中分组的应用加入名单 */
    fun addGroupAppsToList(groupItems: List<AppGroupItem>, selectedIds: MutableSet<Long>, groupType: Int) {
        MainScope().launch(Dispatchers.IO) { collectGroupPackages(groupItems, selectedIds, groupType, this@LockTaskSettingActivity) }
    }

    private fun loadGroups(groupType: Int) {
        MainScope().launch(Dispatchers.IO) {
            val items = AppDb.groupDao().getByGroupType(groupType).map { AppGroupItem(it, it.appInfoList) }
            withContext(Dispatchers.Main) { showGroupSelectDialog(items, this@LockTaskSettingActivity, groupType) }
        }
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun pickNumber(title: String, current: Int, max: Int, onPicked: (Int) -> Unit) {
        val picker = NumberPicker(this).apply { minValue = 1; maxValue = max; value = current.coerceIn(1, max) }
        AlertDialog.Builder(this).setTitle(title).setView(picker).setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onPicked(picker.value); refreshViews() }.show()
    }

    // 时间点：今天的该时刻，已过则为明天
    private fun pickTimepoint(onPicked: (Long) -> Unit) {
        val now = Calendar.getInstance()
        TimePickerDialog(this, { _, h, m ->
            val c = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, m); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
            if (c.timeInMillis <= System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, 1)
            onPicked(c.timeInMillis); refreshViews()
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_START_WEEKLY -> lockTaskPolicy.startTimePerDay = data.getStringExtra("start_time_list") ?: ""
            REQUEST_END_WEEKLY -> lockTaskPolicy.endTimePerDay = data.getStringExtra("start_time_list") ?: ""
            REQUEST_SELECT_WHITE, REQUEST_SELECT_BLACK -> {
                val list = if (requestCode == REQUEST_SELECT_WHITE) whitelistPackages else blacklistPackages
                data.getStringArrayListExtra("extra_selected_packages")?.forEach { if (!list.contains(it)) list.add(it) }
                updateAppDisplay(requestCode == REQUEST_SELECT_WHITE)
            }
            REQUEST_MANAGE -> {
                whitelistPackages.clear(); whitelistPackages.addAll(data.getStringArrayListExtra("extra_whitelist_packages") ?: arrayListOf())
                blacklistPackages.clear(); blacklistPackages.addAll(data.getStringArrayListExtra("extra_blacklist_packages") ?: arrayListOf())
                updateAppDisplay(true); updateAppDisplay(false)
            }
        }
        refreshViews()
    }

    // 保存为模板：新模板插入，已有模板更新
    private fun save() {
        val name = binding.etTaskName.text.toString().trim()
        if (name.isEmpty()) {
            showToast("请输入任务名称")
            return
        }
        lockTaskPolicy.taskName = name
        lockTaskPolicy.taskState = LockTaskConfig.TASK_STATE_TEMPLATE
        lockTaskPolicy.setWhitelistPackageList(whitelistPackages)
        lockTaskPolicy.setBlacklistPackageList(blacklistPackages)
        MainScope().launch(Dispatchers.IO) {
            val dao = AppDb.lockTaskDao()
            if (lockTaskPolicy.id > 0) dao.update(lockTaskPolicy) else lockTaskPolicy.id = dao.insert(lockTaskPolicy)
            withContext(Dispatchers.Main) { saveConfigFinish(this@LockTaskSettingActivity) }
        }
    }

    companion object {
        private const val EXTRA_CONFIG = "extra_lock_task_config"
        private const val REQUEST_START_WEEKLY = 3201
        private const val REQUEST_END_WEEKLY = 3202
        private const val REQUEST_SELECT_WHITE = 3203
        private const val REQUEST_SELECT_BLACK = 3204
        private const val REQUEST_MANAGE = 3205

        fun start(context: Context, config: LockTaskConfig) {
            context.startActivity(Intent(context, LockTaskSettingActivity::class.java).putExtra(EXTRA_CONFIG, Gson().toJson(config)))
        }
    }
}
