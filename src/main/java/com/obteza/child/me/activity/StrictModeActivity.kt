/*
 * Lets the user view and change the focus-mode settings held in StrictModeMgr.instance: the mode
 * type (0, 1 or 2), the strict countdown in minutes and the penalty level. initViews and onResume
 * redraw everything from the manager, and each picker or dialog callback writes back to the
 * manager and then calls a refresh method, so the manager is the only store of these values. The
 * single enable button branches on the current type. Type 0 checks the database for a completed
 * task before two confirmations move it to 1, type 1 needs a 3-second hold in a bottom sheet to
 * reach 2, and type 2 returns to 1 after a shared confirm dialog.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obteza.child.R
import com.obteza.child.databinding.ActivityStrictModeBinding
import com.obteza.child.databinding.DialogNumberPickerBinding
import com.obteza.child.databinding.DialogStrictModeConfirmBinding
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.obteza.child.me.manager.StrictModeMgr
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.base.BaseActivity
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewbinding.ActivityBindingDelegate

/**
 * 专注模式设置页。
 * 三个模式用 type 表示：0 新手模式，1 普通专注模式，2 严格模式。
 * 规则：
 * - 完成至少一个任务后才能关闭新手模式
 */
class StrictModeActivity : BaseActivity(R.layout.activity_strict_mode) {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StrictModeActivity::class.java))
        }
    }

    private val binding by ActivityBindingDelegate(ActivityStrictModeBinding::class.java, this)

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Both labels and mode views are drawn from stored values before any listener exists, so
        // the first thing shown is the persisted state.
        refreshStatusText()
        refreshModeViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.layoutTimerDuration.setOnClickListener {
            showStrictDurationPicker { minutes ->
                StrictModeMgr.instance.strictModeTimer = minutes
                // The manager is written first, so this refresh reads back the value just chosen.
                refreshStatusText()
            }
        }

        binding.layoutPenaltyAmount.setOnClickListener {
            showDepositPicker { level ->
                StrictModeMgr.instance.strictModePenaltyLevel = level
                refreshStatusText()
            }
        }

        // 按当前模式执行切换
        binding.btnEnable.setOnClickListener {
            // A mode value other than 0, 1 or 2 has no branch, so the button does nothing.
            when (StrictModeMgr.instance.strictModeType) {
                0 -> checkCompletedTasksBeforeDisableBeginner()
                1 -> {
                    val minutes = StrictModeMgr.instance.strictModeTimer
                    // The result of getPenaltyDays is used as the yuan amount shown in the dialog
                    // text, the same value refreshStatusText puts on the penalty label.
                    val deposit = StrictModeMgr.instance.getPenaltyDays()
                    showStrictConfirmDialog(minutes, deposit) {
                        StrictModeMgr.instance.strictModeType = 2
                        refreshModeViews()
                    }
                }
                2 -> {
                    TaskConfirmDialogUtils.showConfirmDialog(
                        this,
                        TaskConfirmDialogUtils.DialogType.DISABLE_STRICT_MODE
                    ) {
                        StrictModeMgr.instance.strictModeType = 1
                        refreshModeViews()
                    }
                }
            }
        }
    }

    private fun checkCompletedTasksBeforeDisableBeginner() {
        // 从数据库获取任务完成次数
        MainScope().launch {
            // The count query runs on the IO dispatcher and the result comes back on the main
            // thread through MainScope. Any exception counts as no completed tasks, so beginner
            // mode stays on and the hint toast is shown.
            val hasCompletedTasks = withContext(Dispatchers.IO) {
                try {
                    val completionCount = AppDb.lockTaskDao().countCompleted()
                    completionCount > 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            if (hasCompletedTasks) {
                confirmDisableBeginner()
            } else {
                ToastUtils.show("请完成一个专注任务后再关闭新手模式")
            }
        }
    }

    private fun confirmDisableBeginner() {
        // Two steps guard the change: this dialog, then the manager's upgrade dialog. The type
        // becomes 1 only inside the upgrade dialog's callback.
        AlertDialog.Builder(this)
            .setTitle("确认关闭新手模式吗")
            .setMessage("关闭后将进入普通模式，并且无法再打开新手模式。")
            .setPositiveButton("确认") { _, _ ->
                StrictModeMgr.instance.showUpgradeDialog(this) {
                    StrictModeMgr.instance.strictModeType = 1
                    ToastUtils.show("已关闭新手模式")
                    refreshModeViews()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Picker indexes 0..9 map to levels 1..10, and each level is shown as level times 7 yuan. For
     * example, index 2 is level 3, shown as "¥21". The level, not the amount, is passed to
     * onConfirm.
     */
    private fun showDepositPicker(onConfirm: (Int) -> Unit) {
        val dialogBinding = DialogNumberPickerBinding.inflate(LayoutInflater.from(this))
        dialogBinding.tvTitle.text = "选择罚金金额"
        dialogBinding.tvUnit.visibility = View.GONE

        // 档位 1-10，显示为 ¥7-¥70
        val options = (1..10).toList()
        val displayValues = options.map { "¥${it * 7}" }.toTypedArray()

        val picker = dialogBinding.numberPicker
        picker.minValue = 0
        picker.maxValue = options.size - 1
        picker.displayedValues = displayValues
        picker.wrapSelectorWheel = false
        val initialIndex = options.indexOf(StrictModeMgr.instance.strictModePenaltyLevel)
        // If the stored level is outside 1..10, indexOf returns -1 and the wheel starts at index
        // 0, level 1.
        picker.value = if (initialIndex >= 0) initialIndex else 0

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnExecute.setOnClickListener {
            val selectedIndex = picker.value
            val selectedValue = options[selectedIndex]
            onConfirm(selectedValue)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Strict mode turns on only after the button is held for the full duration, and lifting early
     * resets the progress.
     */
    private fun showStrictConfirmDialog(minutes: Int, deposit: Int, onEnabled: () -> Unit) {
        val dialogBinding = DialogStrictModeConfirmBinding.inflate(LayoutInflater.from(this))
        dialogBinding.tvUnlockInfo.text = "关闭严格模式需要${minutes}分钟倒计时或支付¥${deposit}罚金"

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)

        val handler = Handler(Looper.getMainLooper())
        val stepMs = 16L // ~60fps
        val durationMs = 3000L
        // Progress is scaled to 0..10000 so the bar moves smoothly at this tick rate.
        val maxProgress = 10000

        var pressStart = 0L
        var isPressed = false
        val countdownRunnable = object : Runnable {
            override fun run() {
                if (!isPressed) return
                // Elapsed time is counted in fixed 16 ms steps, not read from a clock, so a late
                // tick stretches the real hold time. It takes 188 ticks to pass 3000 (188 × 16 =
                // 3008). At tick 94, progress is 1504 / 3000 × 10000 = 5013.
                pressStart += stepMs
                val ratio = pressStart.toFloat() / durationMs
                dialogBinding.progressBar.progress = (ratio * maxProgress).toInt()
                if (pressStart >= durationMs) {
                    // isPressed is cleared before onEnabled, so the ACTION_UP that follows skips
                    // the "hold for 3 seconds" toast.
                    isPressed = false
                    dialogBinding.progressBar.visibility = View.GONE
                    ToastUtils.show("严格模式已开启")
                    onEnabled()
                    dialog.dismiss()
                } else {
                    handler.postDelayed(this, stepMs)
                }
            }
        }

        // Every event is consumed, so the pressed look is set by hand on the view and the button
        // gets no ordinary click handling.
        dialogBinding.btnLongPressActivate.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    isPressed = true
                    pressStart = 0L
                    dialogBinding.progressBar.progress = 0
                    dialogBinding.progressBar.visibility = View.VISIBLE
                    // The first tick runs at once, so it adds 16 ms right at touch-down.
                    handler.post(countdownRunnable)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = false
                    // The reset and hint toast happen only while a countdown is still running. A
                    // release after success, or a second ACTION_CANCEL, changes nothing.
                    if (isPressed) {
                        isPressed = false
                        handler.removeCallbacks(countdownRunnable)
                        dialogBinding.progressBar.visibility = View.GONE
                        dialogBinding.progressBar.progress = 0
                        ToastUtils.show("请长按按钮3秒以开启严格模式")
                    }
                    true
                }
                else -> true
            }
        }

        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        // Whatever closes the sheet (cancel, back or outside touch) stops the ticks. Otherwise a
        // pending runnable could still reach the success branch and call onEnabled after the sheet
        // is gone.
        dialog.setOnDismissListener {
            isPressed = false
            handler.removeCallbacks(countdownRunnable)
        }
        dialog.show()
    }

    /**
     * The countdown picker offers whole minutes from 3 to 30 and starts on the stored timer value.
     */
    private fun showStrictDurationPicker(onConfirm: (Int) -> Unit) {
        val dialogBinding = DialogNumberPickerBinding.inflate(LayoutInflater.from(this))
        dialogBinding.tvTitle.text = "选择严格模式倒计时"
        // The unit label is shown here but hidden in the deposit picker, whose entries already
        // carry the yuan sign.
        dialogBinding.tvUnit.text = "分钟"

        val picker = dialogBinding.numberPicker
        picker.minValue = 3
        picker.maxValue = 30
        picker.value = StrictModeMgr.instance.strictModeTimer
        picker.wrapSelectorWheel = false

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnExecute.setOnClickListener {
            onConfirm(picker.value)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * For types 0 to 2, exactly one status label is visible and the button text matches the next
     * step. Any other type hides all three labels and leaves the button text unchanged.
     */
    private fun refreshModeViews() {
        val currentMode = StrictModeMgr.instance.strictModeType
        
        // 更新专注模式状态
        binding.tvBeginnerStatus.visibility = if (currentMode == 0) View.VISIBLE else View.GONE
        
        binding.tvNormalStatus.visibility = if (currentMode == 1) View.VISIBLE else View.GONE
        
        binding.tvStrictStatus.visibility = if (currentMode == 2) View.VISIBLE else View.GONE
        
        // 更新按钮文案和状态
        when (currentMode) {
            0 -> binding.btnEnable.text = "关闭新手模式"
            1 -> binding.btnEnable.text = "开启严格模式"
            2 -> binding.btnEnable.text = "关闭严格模式"
        }
        
        // 严格模式时禁用参数修改
        if (currentMode == 2) {
            // While strict mode is on, both settings rows are disabled and dimmed to half opacity.
            // Their click listeners then do not fire, so the timer and penalty cannot be changed
            // until the mode goes back to 1.
            binding.layoutTimerDuration.isEnabled = false
            binding.layoutTimerDuration.alpha = 0.5f
            binding.layoutPenaltyAmount.isEnabled = false
            binding.layoutPenaltyAmount.alpha = 0.5f
        } else {
            binding.layoutTimerDuration.isEnabled = true
            binding.layoutTimerDuration.alpha = 1f
            binding.layoutPenaltyAmount.isEnabled = true
            binding.layoutPenaltyAmount.alpha = 1f
        }
    }

    private fun refreshStatusText() {
        val minutes = StrictModeMgr.instance.strictModeTimer
        binding.tvTimerDuration.text = "${minutes}分钟"

        val depositLevel = StrictModeMgr.instance.strictModePenaltyLevel
        // The label shows the amount computed by the manager rather than the raw level, in line
        // with what the confirm dialog quotes.
        val depositAmount = StrictModeMgr.instance.getPenaltyDays()
        binding.tvPenaltyAmount.text = "¥$depositAmount"
    }

    override fun onResume() {
        super.onResume()
        // Redrawing on every resume picks up values the manager changed while this screen was in
        // the background.
        refreshStatusText()
        refreshModeViews()
    }
}
