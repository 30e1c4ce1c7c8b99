/*
 * Shows lock tasks in three lists (active, pending, paused) read from the local task DAO, and
 * turns adapter button taps into state changes, archiving, deletion or a config dialog. Each
 * change runs on the IO dispatcher of a main-thread scope, then switches to Main and calls
 * loadTasks, which replaces all three adapters' data and sets list and empty-view visibility. A
 * one-second handler loop rebinds rows between resume and pause, and an EventBus subscription
 * reloads when the state-changed message is posted. Coroutines, handler callbacks, the
 * subscription and the dialog reference are released in onDestroyView.
 */
package com.obteza.child.home.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.R
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.databinding.FragmentOngoingTasksBinding
import com.obteza.child.home.adapter.LockTaskAdapter
import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.manager.LockTaskManager
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.dialog.TaskConfirmDialogUtils
import com.obteza.child.permission.model.MessageEvent
import com.drabelia.mkbase.base.BaseFragment
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OngoingTasksFragment : BaseFragment(R.layout.fragment_ongoing_tasks) {
    private val bindingDelegate = FragmentBindingDelegate(FragmentOngoingTasksBinding::class.java, this)
    private val binding: FragmentOngoingTasksBinding by bindingDelegate
    private lateinit var activeAdapter: LockTaskAdapter
    private lateinit var pendingAdapter: LockTaskAdapter
    private lateinit var pausedAdapter: LockTaskAdapter

    /**
     * Holds the open config dialog so onActivityResult can forward results to it; cleared when the
     * dialog is dismissed or the view is destroyed.
     */
    private var configDialog: LockTaskConfigDialog? = null

    private val lockTaskDao = AppDb.lockTaskDao()
    /**
     * MainScope lives as long as the fragment instance; only its children are cancelled on view
     * destruction, so the scope stays usable if the view is recreated.
     */
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())

    // Rebinds all three lists once a second while the fragment is resumed
    private val refreshRunnable = object : Runnable {
        override fun run() {
            activeAdapter.notifyDataSetChanged()
            pendingAdapter.notifyDataSetChanged()
            pausedAdapter.notifyDataSetChanged()
            // Re-posts itself, so the loop runs until removeCallbacks in onPause or onDestroyView;
            // rows re-render without a new database read.
            handler.postDelayed(this, 1000)
        }
    }

    override fun initViews() {
        // Checked only once, when views are created, so the warning does not change while this
        // screen stays open.
        binding.llWarning.visibility =
            if (DeviceActiveUtils.isVipExpired()) View.VISIBLE else View.GONE

        setupRecyclerViews()
        setupSwipeRefresh()
        // Adapters must exist before loadTasks, because its Main block calls replaceTasks on all
        // three lateinit fields.
        loadTasks()
    }

    private fun setupRecyclerViews() {
        // Each list gets its own adapter instance with identical callbacks, so a row's buttons
        // behave the same whichever list it is in.
        activeAdapter = createAdapter()
        binding.rvActiveTasks.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = activeAdapter
        }
        pendingAdapter = createAdapter()
        binding.rvPendingTasks.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pendingAdapter
        }
        pausedAdapter = createAdapter()
        binding.rvPausedTasks.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pausedAdapter
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            loadTasks()
            // loadTasks returns as soon as its coroutine is launched, so the spinner stops after a
            // fixed 100 ms, not when the database read finishes.
            binding.swipeRefresh.postDelayed({ stopRefreshing() }, 100)
        }

        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(
            com.google.android.material.R.attr.colorPrimary,
            typedValue, true
        )
        // With resolveRefs true, typedValue.data holds the resolved theme primary colour used for
        // the spinner.
        binding.swipeRefresh.setColorSchemeColors(typedValue.data)
    }

    private fun stopRefreshing() {
        try {
            binding.swipeRefresh.isRefreshing = false
        } catch (_: Throwable) {
        }
    }

    private fun createAdapter(): LockTaskAdapter {
        return LockTaskAdapter(
            onPauseClick = { pauseTask(it) },
            onResumeClick = { activateTask(it) },
            onStopClick = { confirmStop(it) },
            onDeleteClick = { onDeleteRequested(it) },
            onSettingsClick = { onConfigRequested(it) },
            onEditClick = { onEditRequested(it) }
        )
    }

    private fun onDeleteRequested(task: LockTaskConfig) {
        requestDelete(task)
    }

    private fun onConfigRequested(task: LockTaskConfig) {
        openConfigDialog(task, canExecute = true)
    }

    private fun onEditRequested(task: LockTaskConfig) {
        requestEdit(task)
    }

    private fun confirmStop(task: LockTaskConfig) {
        // Stopping always asks first; only the positive button reaches completeTask.
        androidx.appcompat.app.AlertDialog.Builder(
            requireContext()
        )
            .setTitle("确认停止")
            .setMessage("确定停止并归档任务 \"${task.taskName}\" 吗？")
            .setPositiveButton("确定") { _, _ -> completeTask(task) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun activateTask(task: LockTaskConfig) {
        updateTaskState(task, "active")
    }

    private fun pauseTask(task: LockTaskConfig) {
        updateTaskState(task, "paused")
    }

    private fun updateTaskState(config: LockTaskConfig, newState: String) {
        scope.launch(Dispatchers.IO) {
            // The passed object is changed in place before saving, so the adapter's instance
            // carries the new state before the reload replaces it.
            config.taskState = newState
            lockTaskDao.update(config)
            // While this fragment is registered, this post also reaches its own subscriber, which
            // runs loadTasks in addition to the explicit call below.
            EventBus.getDefault().post(MessageEvent("msg:lock_task_state_changed"))
            withContext(Dispatchers.Main) {
                loadTasks()
            }
        }
    }

    private fun completeTask(task: LockTaskConfig) {
        scope.launch(Dispatchers.IO) {
            LockTaskManager.instance.completeAndRefresh(task)
            withContext(Dispatchers.Main) {
                // Cycle-type tasks get a message about one run finishing and waiting for the next;
                // every other start type gets the archived message.
                val message = when (task.startTimeType) {
                    LockTaskConfig.START_TIME_TYPE_CYCLE -> "周期任务已完成一次，继续等待下次执行"
                    else -> "已归档到已完成"
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                loadTasks()
            }
        }
    }

    private fun deleteTask(task: LockTaskConfig) {
        scope.launch(Dispatchers.IO) {
            // Deletes by id; this is reached only after requestDelete's state check and two
            // confirmations.
            lockTaskDao.deleteById(task.id)
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), "删除成功", Toast.LENGTH_SHORT).show()
                loadTasks()
            }
        }
    }

    private fun loadTasks() {
        scope.launch(Dispatchers.IO) {
            // The three queries run in sequence on IO; results are applied together on Main so
            // lists and visibility are updated in one step.
            val activeList = lockTaskDao.getActiveTasks()
            val pendingList = lockTaskDao.getPending()
            val pausedList = lockTaskDao.getPausedTasks()
            withContext(Dispatchers.Main) {
                activeAdapter.replaceTasks(activeList)
                pendingAdapter.replaceTasks(pendingList)
                pausedAdapter.replaceTasks(pausedList)

                binding.rvActiveTasks.visibility =
                    if (activeList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.rvPausedTasks.visibility =
                    if (pausedList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.rvPendingTasks.visibility =
                    if (pendingList.isNotEmpty()) View.VISIBLE else View.GONE

                // Shown only when all three queries return nothing; for example, one paused task
                // hides it and leaves only rvPausedTasks visible.
                binding.tvEmpty.visibility =
                    if (activeList.isEmpty() && pendingList.isEmpty() && pausedList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun requestDelete(
        config: LockTaskConfig
    ) {
        // Only pending tasks whose start type is not immediate pass; a paused task or a pending
        // immediate one just gets a toast.
        if (config.taskState != "pending" || config.startTimeType == LockTaskConfig.START_TIME_TYPE_IMMEDIATE) {
            Toast.makeText(requireContext(), "当前任务不可删除", Toast.LENGTH_SHORT).show()
            return
        }
        // The lambda runs after this first confirmation, and a second AlertDialog must then be
        // accepted before deleteTask runs.
        TaskConfirmDialogUtils.showConfirmDialog(
            requireContext(),
            TaskConfirmDialogUtils.DialogType.DELETE_SCHEDULED_TASK,
            config
        ) {
            androidx.appcompat.app.AlertDialog.Builder(
                requireContext()
            )
                .setTitle("确认删除")
                .setMessage("删除后将无法恢复，确认删除任务 \"${config.taskName}\" 吗？")
                .setPositiveButton("删除") { _, _ -> deleteTask(config) }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun openConfigDialog(
        config: LockTaskConfig,
        canExecute: Boolean
    ) {
        // canExecute true (settings button) opens the dialog at once with isNewTask false,
        // disabling its execute button; false (edit path) goes through the permission check first
        // and enables it.
        if (canExecute) {
            showConfigDialog(config, isNewTask = false)
            return
        }
        DeviceActiveUtils.needPermission(
            requireActivity(),
            2
        ) {
            showConfigDialog(config, isNewTask = true)
        }
    }

    private fun requestEdit(
        config: LockTaskConfig
    ) {
        // Same gate as requestDelete: only pending, non-immediate tasks may be edited.
        if (config.taskState != "pending" || config.startTimeType == LockTaskConfig.START_TIME_TYPE_IMMEDIATE) {
            Toast.makeText(requireContext(), "当前任务不可修改", Toast.LENGTH_SHORT).show()
            return
        }
        TaskConfirmDialogUtils.showConfirmDialog(
            requireContext(),
            TaskConfirmDialogUtils.DialogType.EDIT_SCHEDULED_TASK,
            config
        ) {
            // Edit passes canExecute false, so the dialog opens only from the permission callback,
            // with the execute button enabled.
            openConfigDialog(config, canExecute = false)
        }
    }

    private fun showConfigDialog(config: LockTaskConfig, isNewTask: Boolean) {
        val dialog =
            LockTaskConfigDialog(
                this,
                requireActivity(),
                config,
                onExecute = { launchedConfig ->
                    if (launchedConfig.startTimeType == LockTaskConfig.START_TIME_TYPE_IMMEDIATE) {
                        // Immediate tasks open the lock window at once; other start types only
                        // show a toast.
                        TaskLockWindow.show(launchedConfig, mContext)
                    } else {
                        ToastUtils.show("已创建定时任务可以在专注任务中查看")
                    }
                    // Reload tasks to reflect any state changes
                    loadTasks()
                }
            )
        // Dismissal reloads the lists in case the dialog saved changes, and clears the reference
        // so results stop being forwarded.
        dialog.setOnDismissListener {
            loadTasks()
            configDialog = null
        }
        dialog.listenStatusChanged = true
        dialog.show()
        // findViewById finds the button only after show() has built the dialog's content, so this
        // must stay after dialog.show(); a null result leaves the button unchanged.
        val executeButton =
            dialog.findViewById<TextView>(R.id.btn_execute)
        executeButton?.let {
            it.isEnabled = isNewTask
            it.alpha = if (isNewTask) 1f else 0.5f
        }
        configDialog = dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go on to the open config dialog; with no dialog open they are dropped.
        configDialog?.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskStateChanged(event: MessageEvent) {
        // MessageEvent carries other ids too, so only the state-changed id triggers a reload.
        if (event.id == "msg:lock_task_state_changed") {
            loadTasks()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the refresh loop immediately; onPause removes it, so each resume starts one loop.
        handler.post(refreshRunnable)
        // Registration survives pause and is removed only in onDestroyView; the isRegistered check
        // avoids EventBus's duplicate-registration error on later resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(refreshRunnable)
        configDialog = null
        // Cancelling children stops pending IO work before its Main block can touch the destroyed
        // binding.
        scope.coroutineContext.cancelChildren()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
