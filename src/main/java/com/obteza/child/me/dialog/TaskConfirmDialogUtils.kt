/*
 * Shows bottom-sheet confirmation dialogs, and the path to running the callback depends on a lock
 * intensity level. showConfirmDialog shows a cancel button plus each long-press button whose level
 * check passes. Each long press dismisses that sheet and opens a timed step. Every timed step
 * posts a Runnable to a main-looper Handler every 100 ms and keeps its running flag and elapsed
 * time in Ref holders. Each sheet's dismiss listener removes that Runnable, so closing a sheet
 * early stops the chain before the callback. The strict path chains two timed sheets: a 3 s
 * progress bar, then a 60 s countdown.
 */
package com.obteza.child.me.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.obteza.child.databinding.DialogCountdownTimerBinding
import com.obteza.child.databinding.DialogEndTaskBinding
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obteza.child.home.model.LockTaskConfig
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own: every call builds its own dialog, handler and task, so separate
 * dialogs share nothing.
 */
object TaskConfirmDialogUtils {

    /** 需要确认的操作：标题和说明 */
    enum class DialogType(val title: String, val description: String) {
        /**
         * Each entry supplies only text. DISABLE_STRICT_MODE is the one type that
         * showConfirmDialog checks when no config is given.
         */
        END_TASK("结束任务", "确定要提前结束当前专注任务吗？"),
        DELETE_SCHEDULED_TASK("删除任务", "确定要删除这个定时任务吗？"),
        EDIT_SCHEDULED_TASK("修改任务", "确定要修改这个定时任务吗？"),
        DELETE_RESTRICTION("删除限制", "确定要删除这条使用限制吗？"),
        EDIT_RESTRICTION("修改限制", "确定要修改这条使用限制吗？"),
        DELETE_INTERVENTION("删除干预", "确定要删除这条一秒干预吗？"),
        EDIT_INTERVENTION("修改干预", "确定要修改这条一秒干预吗？"),
        LOGOUT("退出登录", "退出登录后限制将失效，确定要退出吗？"),
        CANCELACCOUNT("注销账号", "注销后数据无法恢复，确定要注销吗？"),
        DISABLE_STRICT_MODE("关闭严格模式", "确定要关闭严格模式吗？"),
        UNINSTALL("卸载", "卸载后限制将失效，确定要卸载吗？")
    }

    /**
     * 确认对话框：强度（任务的锁定强度；没有任务时关闭严格模式为 2，其余为 1）0 宽松可长按直接确认，
     * 1 普通长按后走 3 秒进度再提示，2 严格长按后还要等 60 秒倒计时；确认后执行 callback
     */
    fun showConfirmDialog(context: Context, type: DialogType, config: LockTaskConfig? = null, callback: () -> Unit) {
        // Example: END_TASK with a null config resolves to LOCK_INTENSITY_NORMAL, so only the time
        // button shows. With a non-null config, the type has no effect on the level.
        val level = config?.lockIntensity ?: if (type == DialogType.DISABLE_STRICT_MODE) LockTaskConfig.LOCK_INTENSITY_STRICT else LockTaskConfig.LOCK_INTENSITY_NORMAL
        val dialog = BottomSheetDialog(context)
        val binding = DialogEndTaskBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        binding.tvTitle.text = type.title
        binding.tvDescription.text = type.description
        // The progress bar is used by the timed sheets that reuse this layout; here it stays
        // hidden.
        binding.progressBar.visibility = View.GONE
        // The three checks are independent. Negative levels count as relaxed, and a level that
        // passes none of the checks leaves only the cancel button.
        binding.btnLongPressDirectEnd.visibility = if (level <= 0) View.VISIBLE else View.GONE
        binding.btnLongPressTime.visibility = if (level == LockTaskConfig.LOCK_INTENSITY_NORMAL) View.VISIBLE else View.GONE
        binding.btnLongPressPenalty.visibility = if (level >= 2) View.VISIBLE else View.GONE
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        // Dismisses this sheet before opening the next step so sheets never stack. It returns true
        // to consume the long press, so no click follows it.
        fun onLongPress(view: View, next: () -> Unit) = view.setOnLongClickListener { dialog.dismiss(); next(); true }
        onLongPress(binding.btnLongPressDirectEnd) { showEndTaskDialog(context, callback) }
        onLongPress(binding.btnLongPressTime) { showProgressCountdownShowTip(context, callback) }
        // The strict path passes an amount of 0.0, which is only forwarded to the 60 s countdown
        // sheet.
        onLongPress(binding.btnLongPressPenalty) { showEndTaskWithAmountDialog(context, 0.0, callback) }
        dialog.show()
    }

    /** 进度走完后的提示，确定后执行 action */
    private fun showTip(context: Context, action: () -> Unit) {
        // The negative button has no listener, so it just closes the alert and action is not
        // called.
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("已等待完成，确定继续吗？")
            .setPositiveButton("确定") { _, _ -> action() }
            .setNegativeButton("取消", null)
            .show()
    }
    /**  显示进度倒计时对话框，进度走完后弹出提示，
     *  由提示回调关闭对话框并执行action函数   */
    private fun showProgressCountdownShowTip(context: Context, action: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        val binding = DialogEndTaskBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val maxProgress = 100
        binding.progressBar.max = maxProgress
        binding.progressBar.progress = 0

        // 倒计时相关变量
        val handler = Handler(Looper.getMainLooper())
        // The Ref holders built below copy these starting values. After that the task reads and
        // writes only the holders, so later changes to these locals would have no effect.
        var elapsedTime = 0L
        var isRunning = true
        val totalTime = 3000L
        val step = 100L

        // A local Runnable that re-posts itself every step until totalTime has elapsed. It reads
        // totalTime from the enclosing function instead of a constructor field.
        class ProgressCountdownShowTipTask(
            private val running: Ref.BooleanRef,
            private val elapsed: Ref.LongRef,
            private val step: Long,
            private val binding: DialogEndTaskBinding,
            private val handler: Handler,
            private val dialog: BottomSheetDialog,
            private val maxProgress: Int,
            private val action: () -> Unit
        ) : Runnable {
            override fun run() {
                // The flag is cleared on completion, so any later run of this task does nothing.
                if (running.element) {
                    elapsed.element += step
                    // Progress goes from 0 to 100 over totalTime, about 3 points per tick. For
                    // example, 1500 ms elapsed gives (1500/3000)*100 = 50.
                    val progress = ((elapsed.element.toFloat() / totalTime) * maxProgress).toInt()
                    binding.progressBar.progress = progress
                    if (elapsed.element >= totalTime) {
                        running.element = false
                        binding.progressBar.visibility = View.GONE
                        // The progress sheet stays open under the tip. Only confirming the tip
                        // dismisses the sheet and then runs action. Cancelling leaves the sheet
                        // open with its bar hidden, and the task does not restart.
                        showTip(dialog.context) {
                            dialog.dismiss()
                            action()
                        }
                    } else {
                        handler.postDelayed(this, step)
                    }
                }
            }
        }

        val task = ProgressCountdownShowTipTask(
            running = Ref.BooleanRef().apply { element = isRunning },
            elapsed = Ref.LongRef().apply { element = elapsedTime },
            step = step,
            binding = binding,
            handler = handler,
            dialog = dialog,
            maxProgress = maxProgress,
            action = action
        )

        // The first tick comes one step after the post, so ticks land at 100, 200 … 3000 ms, 30 in
        // all.
        handler.postDelayed(task, step)
        // Dismissing by swipe, back or an outside tap removes the pending tick, so the chain stops
        // and action is never reached.
        dialog.setOnDismissListener { handler.removeCallbacks(task) }

        dialog.show()
    }


    /**  格式化剩余时间的方法  */
    fun formatTime(time: Long): String {
        // Integer division truncates. 65 000 ms gives 65 s, shown as 01:05, and 59 900 ms shows
        // 00:59. Minutes are not capped, so 3 600 000 ms gives 60:00.
        val seconds = time / 1000
        val minutes = seconds / 60
        val seconds_r = seconds % 60
        return String.format("%02d:%02d", minutes, seconds_r)
    }


    /**
     * Final strict step: counts down 60 s in 100 ms ticks while showing the remaining time and a
     * draining bar. When time runs out, it dismisses itself and runs action.
     */
    private fun showCountdownTimerDialog(context: Context, amount: Double, action: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        val binding = DialogCountdownTimerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // 总时间为60秒，单位：毫秒
        val totalTime = 60 * 1000L

        // 最大进度 2048
        val maxProgress = 2048

        val handler = Handler(Looper.getMainLooper())
        val step = 100L

        class TimeLeftCountdownTask(
            private val running: Ref.BooleanRef,
            private val elapsed: Ref.LongRef,
            private val step: Long,
            private val totalTime: Long,
            private val dialog: BottomSheetDialog,
            private val action: () -> Unit,
            private val binding: DialogCountdownTimerBinding,
            private val maxProgress: Int,
            private val handler: Handler
        ) : Runnable {
            override fun run() {
                if (running.element) {
                    elapsed.element += step
                    // Because 60 000 is a multiple of step, remaining reaches exactly 0 on the
                    // 600th tick.
                    val remaining = totalTime - elapsed.element
                    if (remaining <= 0L) {
                        running.element = false
                        // The flag is cleared and the sheet dismissed before action runs. The
                        // dismiss listener therefore finds no pending tick, and action runs once.
                        dialog.dismiss()
                        action()
                        return
                    }
                    // 更新倒计时文本
                    binding.tvCountdown.text = formatTime(remaining)
                    // 更新进度条
                    val progress = ((remaining.toFloat() / totalTime) * maxProgress).toInt()
                    binding.progressCountdown.progress = progress
                    handler.postDelayed(this, step)
                }
            }
        }

        val task = TimeLeftCountdownTask(
            running = Ref.BooleanRef().apply { element = true },
            elapsed = Ref.LongRef().apply { element = 0L },
            step = step,
            totalTime = totalTime,
            dialog = dialog,
            action = action,
            binding = binding,
            maxProgress = maxProgress,
            handler = handler
        )

        // 初始化进度条最大值
        binding.progressCountdown.max = maxProgress
        // 初始显示时间
        binding.tvCountdown.text = formatTime(totalTime)
        // 启动倒计时
        handler.postDelayed(task, step)
        // Closing the sheet before the 60 s end removes the tick, so action is never called.
        dialog.setOnDismissListener { handler.removeCallbacks(task) }
        dialog.show()
    }

    /**
     * Middle strict step: the same 3 s progress as showEndTaskDialog. On completion it swaps this
     * sheet for the 60 s countdown, so action runs about 63 s after the long press if neither
     * sheet is closed.
     */
    fun showEndTaskWithAmountDialog(context: Context, amount: Double, action: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        val binding = DialogEndTaskBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val maxProgress = 100
        binding.progressBar.max = maxProgress
        binding.progressBar.progress = 0

        // 倒计时相关变量
        val handler = Handler(Looper.getMainLooper())
        var elapsedTime = 0L
        var isRunning = true
        val totalTime = 3000L // 3秒总倒计时
        val step = 100L // 每100毫秒更新一次进度条

        class ProgressCountdownAmountTask(
            private val running: Ref.BooleanRef,
            private val elapsed: Ref.LongRef,
            private val step: Long,
            private val totalTime: Long,
            private val binding: DialogEndTaskBinding,
            private val dialog: BottomSheetDialog,
            private val maxProgress: Int,
            private val context: Context,
            private val amount: Double,
            private val action: () -> Unit,
            private val handler: Handler
        ) : Runnable {
            override fun run() {
                if (running.element) {
                    elapsed.element += step
                    val progress = ((elapsed.element.toFloat() / totalTime) * maxProgress).toInt()
                    binding.progressBar.progress = progress
                    if (elapsed.element >= totalTime) {
                        running.element = false
                        binding.progressBar.visibility = View.GONE
                        // Dismissing fires the dismiss listener, which has nothing to remove
                        // because this run did not re-post.
                        dialog.dismiss()
                        showCountdownTimerDialog(context, amount, action)
                    } else {
                        handler.postDelayed(this, step)
                    }
                }
            }
        }

        val task = ProgressCountdownAmountTask(
            running = Ref.BooleanRef().apply { element = isRunning },
            elapsed = Ref.LongRef().apply { element = elapsedTime },
            step = step,
            totalTime = totalTime,
            binding = binding,
            dialog = dialog,
            maxProgress = maxProgress,
            context = context,
            amount = amount,
            action = action,
            handler = handler
        )

        handler.postDelayed(task, step)
        dialog.setOnDismissListener { handler.removeCallbacks(task) }

        dialog.show()
    }

    /** 显示结束任务对话框   */
    fun showEndTaskDialog(context: Context, action: () -> Unit) {
        // Relaxed path: 3 s of progress, then the sheet closes and action runs with no further
        // prompt.
        val dialog = BottomSheetDialog(context)
        val binding = DialogEndTaskBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // 设置进度条最大值
        val maxProgress = 100
        binding.progressBar.max = maxProgress
        binding.progressBar.progress = 0

        // 倒计时相关变量
        val handler = Handler(Looper.getMainLooper())
        var elapsedTime = 0L
        var isRunning = true
        val totalTime = 3000L // 3秒总倒计时
        val step = 100L // 每100毫秒更新一次进度条

        class ProgressCountdownDismissTask(
            private val running: Ref.BooleanRef,
            private val elapsed: Ref.LongRef,
            private val step: Long,
            private val totalTime: Long,
            private val binding: DialogEndTaskBinding,
            private val dialog: BottomSheetDialog,
            private val maxProgress: Int,
            private val action: () -> Unit,
            private val handler: Handler
        ) : Runnable {
            override fun run() {
                if (running.element) {
                    elapsed.element += step
                    val progress = ((elapsed.element.toFloat() / totalTime) * maxProgress).toInt()
                    binding.progressBar.progress = progress
                    if (elapsed.element >= totalTime) {
                        running.element = false
                        binding.progressBar.visibility = View.GONE
                        // Dismiss comes before action, so the callback runs with this sheet
                        // already closed.
                        dialog.dismiss()
                        action()
                    } else {
                        handler.postDelayed(this, step)
                    }
                }
            }
        }

        val task = ProgressCountdownDismissTask(
            running = Ref.BooleanRef().apply { element = isRunning },
            elapsed = Ref.LongRef().apply { element = elapsedTime },
            step = step,
            totalTime = totalTime,
            binding = binding,
            dialog = dialog,
            maxProgress = maxProgress,
            action = action,
            handler = handler
        )

        handler.postDelayed(task, step)
        dialog.setOnDismissListener { handler.removeCallbacks(task) }

        dialog.show()
    }
}
