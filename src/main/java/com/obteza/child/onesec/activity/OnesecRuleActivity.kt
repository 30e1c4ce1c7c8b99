/*
 * Edits one stored per-app intervention rule, found by the id in the launch intent, and writes
 * changes back through OnesecManager. initView wires the listeners and calls loadRule, which
 * fetches the rule off the main thread, keeps it in the rule field and passes it to fillRuleData
 * to fill the form. The restriction radio group and the intervention switch then decide which
 * detail rows are shown and enabled. Weekly limit and range maps are edited in separate screens
 * started with request codes 1001 and 1002, and onActivityResult writes the results into the held
 * rule. Saving and deleting each pass a TaskConfirmDialogUtils confirmation before the manager
 * call, and success sets RESULT_OK and closes the screen.
 */
package com.obteza.child.onesec.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.appusage.activity.WeeklyTimeLimitActivity
import com.obteza.child.appusage.activity.WeeklyTimeRangeActivity
import com.obteza.child.databinding.ActivityOnesecRuleBinding
import com.obteza.child.databinding.DialogDurationPickerBinding
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.obteza.child.onesec.manager.OnesecManager
import com.obteza.child.onesec.model.OnesecRuleEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.base.BaseActivity

import app.viewbinding.ActivityBindingDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnesecRuleActivity : BaseActivity(R.layout.activity_onesec_rule) {

    /**
     * Read from the "rule_id" extra in initView; 0 is the default when the extra is missing, and
     * any value not above 0 shows a toast and closes the screen before any listener is wired.
     */
    private var ruleId: Long = 0
    /**
     * Set by loadRule and null until then; every editor, refresh and save path returns early while
     * it is null. saveRule and onActivityResult change this same instance, which is then handed to
     * the manager.
     */
    private var rule: OnesecRuleEntity? = null

    /**
     * Taken from the application context when the activity is constructed; fillRuleData uses it to
     * turn the rule's package name into a label and icon.
     */
    private val packageManager = AppApplication.getAppContext().packageManager
    private val binding by ActivityBindingDelegate(ActivityOnesecRuleBinding::class.java, this)

    override fun initView() {
        ruleId = intent.getLongExtra("rule_id", 0)
        if (ruleId <= 0) {
            Toast.makeText(this, "规则ID无效", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 配置工具栏
        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = "编辑一秒干预"
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 显示删除按钮
        binding.tvDelete.visibility = View.VISIBLE
        // 隐藏规则名称卡片（编辑界面不需要显示名称）
        binding.cardRuleName.visibility = View.GONE

        // 绑定保存按钮
        binding.btnSave.setOnClickListener {
            saveRule()
        }

        binding.tvDelete.setOnClickListener { confirmDelete() }
        binding.tvDelayDuration.setOnClickListener { showDurationPicker() }

        // 监听干预开关
        binding.switchIntervention.setOnCheckedChangeListener { _, checked ->
            updateControlsEnabled(checked)
        }

        // 监听限制类型变化
        binding.rgRestrictionType.setOnCheckedChangeListener { _, _ ->
            updateRestrictionVisibility()
        }

        // The weekly editors open only after the rule has loaded, because they are started with
        // its current per-day map.
        binding.tvTimeLimit.setOnClickListener { openTimeLimitEditor() }

        binding.rgTimeRangeMode.setOnCheckedChangeListener { _, _ ->
            updateInterventionHint()
        }

        binding.tvTimeRange.setOnClickListener { openTimeRangeEditor() }

        // 加载数据
        loadRule()
    }

    /**
     * Sets the delay and restriction cards to 40% opacity and disables their inputs when the
     * switch is off, and restores them when it is on. The switch itself is not touched, so it can
     * be turned back on. The greyed values are kept and still saved.
     */
    private fun updateControlsEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1.0f else 0.4f
        binding.cardDelayDuration.alpha = alpha
        binding.tvDelayDuration.isEnabled = enabled

        binding.cardRestriction.alpha = alpha
        binding.rbDisabled.isEnabled = enabled
        binding.rbTimeLimit.isEnabled = enabled
        binding.rbTimeRange.isEnabled = enabled
        binding.rbTimeLimitRange.isEnabled = enabled
        binding.tvTimeLimit.isEnabled = enabled
        binding.tvTimeRange.isEnabled = enabled
        binding.rbAvailableTime.isEnabled = enabled
        binding.rbUnavailableTime.isEnabled = enabled
    }

    /**
     * Shows the detail card for the chosen restriction. For example, rb_time_limit shows only the
     * limit row, rb_time_range shows the mode and range rows, and rb_time_limit_range shows all
     * three. rb_disabled or no selection hides the card. It ends by refreshing the range tip,
     * since the mode row may have just appeared.
     */
    private fun updateRestrictionVisibility() {
        when (binding.rgRestrictionType.checkedRadioButtonId) {
            R.id.rb_disabled -> {
                binding.cardTimeRestrictionDetail.visibility = View.GONE
            }

            R.id.rb_time_limit -> {
                binding.cardTimeRestrictionDetail.visibility = View.VISIBLE
                binding.llTimeLimit.visibility = View.VISIBLE
                binding.llTimeRangeMode.visibility = View.GONE
                binding.llTimeRange.visibility = View.GONE
            }

            R.id.rb_time_range -> {
                binding.cardTimeRestrictionDetail.visibility = View.VISIBLE
                binding.llTimeLimit.visibility = View.GONE
                binding.llTimeRangeMode.visibility = View.VISIBLE
                binding.llTimeRange.visibility = View.VISIBLE
            }

            R.id.rb_time_limit_range -> {
                binding.cardTimeRestrictionDetail.visibility = View.VISIBLE
                binding.llTimeLimit.visibility = View.VISIBLE
                binding.llTimeRangeMode.visibility = View.VISIBLE
                binding.llTimeRange.visibility = View.VISIBLE
            }

            else -> {
                binding.cardTimeRestrictionDetail.visibility = View.GONE
            }
        }
        updateInterventionHint()
    }

    /**
     * Picks the tip under the range mode from the radio buttons: with rbAvailableTime checked the
     * tip says the set ranges are free of intervention; with anything else it says intervention
     * happens inside the set ranges.
     */
    private fun updateInterventionHint() {
        if (binding.rbAvailableTime.isChecked) {
            binding.tvTimeRangeTip.text = "在 不干预时间段内 不干预，未设置时间段的周几是 干预"
        } else {
            binding.tvTimeRangeTip.text = "在 干预时间段内 干预，未设置时间段的周几是 不干预"
        }
    }

    private fun refreshTimeRangeText() {
        val ruleNonNull = rule ?: return
        binding.tvTimeRange.text = ruleNonNull.getTimeRangeDisplayText()
    }

    /**
     * Reads the rule on the IO dispatcher. Back on the main thread it stores the rule in the field
     * before calling fillRuleData, because the refresh helpers and editors read the field, not the
     * parameter. A missing rule closes the screen. An exception only shows a toast, which leaves
     * the form empty and rule null, so save does nothing.
     */
    private fun loadRule() {
        lifecycleScope.launch {
            try {
                val r = withContext(Dispatchers.IO) {
                    OnesecManager.getRuleById(ruleId)
                }
                if (r != null) {
                    rule = r
                    fillRuleData(r)
                } else {
                    Toast.makeText(this@OnesecRuleActivity, "规则不存在", Toast.LENGTH_SHORT).show()
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@OnesecRuleActivity, "加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Launches its own coroutine so the package lookup can run on IO. The parameter shadows the
     * field, which loadRule has already set to the same object.
     */
    private fun fillRuleData(rule: OnesecRuleEntity) {
        lifecycleScope.launch {
            try {
                // 获取应用信息
                val packageName = rule.packageName
                // A lookup failure, such as a package that is not installed, falls back to the
                // package name as the label and no icon; the launcher icon is then shown below.
                val (appName, appIcon, isInstalled) = withContext(Dispatchers.IO) {
                    try {
                        val info = packageManager.getApplicationInfo(packageName, 0)
                        val name = packageManager.getApplicationLabel(info).toString()
                        val icon = packageManager.getApplicationIcon(info)
                        Triple(name, icon, true)
                    } catch (e: Exception) {
                        Triple(packageName, null, false)
                    }
                }

                // 显示应用信息
                if (appIcon != null) {
                    binding.ivAppIcon.setImageDrawable(appIcon)
                } else {
                    binding.ivAppIcon.setImageResource(R.mipmap.ic_launcher)
                }
                binding.tvAppName.text = appName
                binding.tvPackageName.text = packageName

                // 干预开关
                binding.switchIntervention.isChecked = rule.isEnabled
                // Called directly because the checked-change listener fires only when the switch
                // state actually changes. If the rule matched the switch's starting state, the
                // controls would otherwise not be updated.
                updateControlsEnabled(rule.isEnabled)

                // 延时时长
                binding.tvDelayDuration.text = "${rule.delayDuration}分钟"

                // 限制方式
                when (rule.restrictionType) {
                    // Checking a radio button fires the group listener, which runs
                    // updateRestrictionVisibility. A restriction type not listed here checks
                    // nothing.
                    OnesecRuleEntity.RESTRICTION_TYPE_ALWAYS -> binding.rbDisabled.isChecked = true
                    OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME -> binding.rbTimeLimit.isChecked = true
                    OnesecRuleEntity.RESTRICTION_TYPE_USAGE_RANGE -> binding.rbTimeRange.isChecked = true
                    OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME_RANGE -> binding.rbTimeLimitRange.isChecked = true
                }

                // Rebuilds the rule's derived data from its stored per-day strings before the
                // limit and range texts are formatted from it.
                rule.handleData()
                refreshTimeLimitText()
                binding.rbAvailableTime.isChecked = rule.isAvailableTimeRange
                binding.rbUnavailableTime.isChecked = !rule.isAvailableTimeRange
                updateInterventionHint()
                refreshTimeRangeText()

                // 更新限制详情区域的可见性
                updateRestrictionVisibility()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Delete takes two steps. The task confirmation dialog must pass before the yes/no AlertDialog
     * appears, and only its positive button calls deleteRule.
     */
    private fun confirmDelete() {
        // 先弹出任务确认，通过后再确认删除
        TaskConfirmDialogUtils.showConfirmDialog(this, TaskConfirmDialogUtils.DialogType.DELETE_INTERVENTION) { showDeleteConfirmDialog() }
    }

    private fun showDeleteConfirmDialog() {
        AlertDialog.Builder(this)
            .setTitle("删除规则")
            .setMessage("确定要删除此规则吗?删除后将无法恢复。")
            .setPositiveButton("删除") { _, _ ->
                deleteRule()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * A false result from the manager and an exception both keep the screen open with a toast.
     * Only success sets RESULT_OK and finishes.
     */
    private fun deleteRule() {
        lifecycleScope.launch {
            try {
                val success = withContext(Dispatchers.IO) {
                    OnesecManager.deleteRule(ruleId)
                }
                if (success) {
                    Toast.makeText(this@OnesecRuleActivity, "删除成功", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(this@OnesecRuleActivity, "删除失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@OnesecRuleActivity, "删除失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copies the form into the held rule, checks it, then asks for task confirmation before
     * performSaveRule. The fields are written before the checks, so a failed check leaves those
     * edits on the in-memory object until the next save or reload.
     */
    private fun saveRule() {
        val rule = rule ?: return

        // 更新规则数据
        rule.isEnabled = binding.switchIntervention.isChecked
        // 延时时长
        val delayText = binding.tvDelayDuration.text.toString()
        // The delay is parsed back from the display text, so "10分钟" becomes 10. Text that still
        // fails to parse after the unit is removed falls back to 25 minutes.
        val delayMinutes = delayText.replace("分钟", "").toIntOrNull() ?: 25
        rule.delayDuration = delayMinutes

        // 限制类型：仅支持 disabled / timeLimit / timeRange / timeLimitRange
        val selectedRestrictionType = when (binding.rgRestrictionType.checkedRadioButtonId) {
            R.id.rb_disabled -> OnesecRuleEntity.RESTRICTION_TYPE_ALWAYS
            R.id.rb_time_limit -> OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME
            R.id.rb_time_range -> OnesecRuleEntity.RESTRICTION_TYPE_USAGE_RANGE
            R.id.rb_time_limit_range -> OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME_RANGE
            else -> OnesecRuleEntity.RESTRICTION_TYPE_ALWAYS
        }
        rule.restrictionType = selectedRestrictionType
        rule.isAvailableTimeRange = binding.rbAvailableTime.isChecked
        // A range-based type needs at least one time range, and a limit-based type needs a limit.
        // The combined type must pass both checks, range first.
        if ((rule.restrictionType == OnesecRuleEntity.RESTRICTION_TYPE_USAGE_RANGE || rule.restrictionType == OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME_RANGE) && !rule.hasTimeRange()) {
            Toast.makeText(this, "请设置时间段", Toast.LENGTH_SHORT).show()
            return
        }
        if ((rule.restrictionType == OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME || rule.restrictionType == OnesecRuleEntity.RESTRICTION_TYPE_USAGE_TIME_RANGE) && !rule.hasTimeLimit()) {
            Toast.makeText(this, "请设置限制时长", Toast.LENGTH_SHORT).show()
            return
        }

        TaskConfirmDialogUtils.showConfirmDialog(this, TaskConfirmDialogUtils.DialogType.EDIT_INTERVENTION) { performSaveRule(rule) }
    }

    /**
     * Saves on the IO dispatcher. The returned id counts as success only when it is above 0; any
     * other value or an exception keeps the screen open with a toast.
     */
    fun performSaveRule(rule: OnesecRuleEntity) {
        lifecycleScope.launch {
            try {
                val savedId = withContext(Dispatchers.IO) {
                    OnesecManager.saveRule(rule)
                }
                if (savedId > 0) {
                    Toast.makeText(this@OnesecRuleActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(this@OnesecRuleActivity, "保存失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@OnesecRuleActivity, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openTimeLimitEditor() {
        val rule = rule ?: return
        // Request code 1001 must match the onActivityResult branch that reads the "time_limit_map"
        // extra.
        WeeklyTimeLimitActivity.start(this, rule.timeLimitPerDay, 1001)
    }

    private fun openTimeRangeEditor() {
        val rule = rule ?: return
        // Request code 1002 pairs with the onActivityResult branch that reads "time_range_map".
        WeeklyTimeRangeActivity.start(this, rule.timeRangePerDay, 1002)
    }

    private fun refreshTimeLimitText() {
        val ruleNonNull = rule ?: return
        binding.tvTimeLimit.text = ruleNonNull.getTimeLimitDisplayText()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor or a missing result intent leaves the rule untouched. Each branch
        // replaces one per-day string, calls handleData so the derived values follow it, and
        // refreshes only the affected text. Nothing is stored until saveRule.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            1001 -> {
                val timeLimitMap = data.getStringExtra("time_limit_map") ?: return
                val ruleNonNull = rule ?: return
                ruleNonNull.timeLimitPerDay = timeLimitMap
                ruleNonNull.handleData()
                refreshTimeLimitText()
            }
            1002 -> {
                val timeRangeMap = data.getStringExtra("time_range_map") ?: return
                val ruleNonNull = rule ?: return
                ruleNonNull.timeRangePerDay = timeRangeMap
                ruleNonNull.handleData()
                refreshTimeRangeText()
            }
        }
    }

    /**
     * Opens a bottom sheet whose number picker runs from 1 to 45 minutes without wrapping. It
     * starts at 25 unless the current text parses to a value in that range: "30分钟" starts it at
     * 30, while "60分钟" leaves it at 25.
     */
    fun showDurationPicker() {
            // 构建数字选择器和预设按钮视图
            val dialogBinding = DialogDurationPickerBinding.inflate(LayoutInflater.from(this@OnesecRuleActivity))
            dialogBinding.tvTitle.text = "选择延时时长"

        val numberPicker = dialogBinding.numberPicker
            numberPicker.minValue = 1
            numberPicker.maxValue = 45
            numberPicker.value = 25
            numberPicker.wrapSelectorWheel = false

            // 从主表单读取当前值（例如 "25分钟"）
            val currentText = binding.tvDelayDuration.text.toString().replace("分钟", "")
            val currentValue = currentText.toIntOrNull()
            if (currentValue != null && currentValue in 1..45) {
                numberPicker.value = currentValue
            }

            val dialog = BottomSheetDialog(this)
            dialog.setContentView(dialogBinding.root)

            // Each preset writes its minute value into the delay text and dismisses the sheet
            // without touching the picker. A click from any other view id returns with no change.
            val presetListener = View.OnClickListener { v ->
                val minutes = when (v.id) {
                    R.id.btn_preset_10 -> 1
                    R.id.btn_preset_20 -> 2
                    R.id.btn_preset_30 -> 3
                    R.id.btn_preset_40 -> 5
                    R.id.btn_preset_45 -> 10
                    R.id.btn_preset_50 -> 20
                    R.id.btn_preset_60 -> 30
                    R.id.btn_preset_70 -> 40
                    R.id.btn_preset_80 -> 45
                    else -> return@OnClickListener
                }
                binding.tvDelayDuration.text = "${minutes}分钟"
                dialog.dismiss()
            }

            // 设置预设按钮的文本（如果 XML 中未定义）
            dialogBinding.btnPreset10.text = "1分钟"
            dialogBinding.btnPreset20.text = "2分钟"
            dialogBinding.btnPreset30.text = "3分钟"
            dialogBinding.btnPreset40.text = "5分钟"
            dialogBinding.btnPreset45.text = "10分钟"
            dialogBinding.btnPreset50.text = "20分钟"
            dialogBinding.btnPreset60.text = "30分钟"

            // 设置 40/45 分钟预设的文本和监听器（控件可能不存在）
            try {
                // These two presets are reached through safe calls inside a try, and they share
                // the same listener as the other presets.
                dialogBinding.btnPreset70?.text = "40分钟"
                dialogBinding.btnPreset80?.text = "45分钟"
                dialogBinding.btnPreset70?.setOnClickListener(presetListener)
                dialogBinding.btnPreset80?.setOnClickListener(presetListener)
            } catch (e: Exception) { /* 控件可能不存在 */ }

            // 设置预设按钮监听器
            dialogBinding.btnPreset10.setOnClickListener(presetListener)
            dialogBinding.btnPreset20.setOnClickListener(presetListener)
            dialogBinding.btnPreset30.setOnClickListener(presetListener)
            dialogBinding.btnPreset40.setOnClickListener(presetListener)
            dialogBinding.btnPreset45.setOnClickListener(presetListener)
            dialogBinding.btnPreset50.setOnClickListener(presetListener)
            dialogBinding.btnPreset60.setOnClickListener(presetListener)

            // 取消/确定按钮
            dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
            // Confirm copies the picker value into the form text only. The rule picks it up when
            // saveRule parses that text.
            dialogBinding.btnConfirm.setOnClickListener {
                val minutes = dialogBinding.numberPicker.value
                binding.tvDelayDuration.text = "${minutes}分钟"
                dialog.dismiss()
            }

            dialog.show()
        }

    companion object {
        /**
         * Uses startActivity rather than a result request, so the RESULT_OK set on save or delete
         * is not delivered back through this helper.
         */
        fun start(context: Context, ruleId: Long) {
            val intent = Intent(context, OnesecRuleActivity::class.java)
            intent.putExtra("rule_id", ruleId)
            context.startActivity(intent)
        }
    }
}
