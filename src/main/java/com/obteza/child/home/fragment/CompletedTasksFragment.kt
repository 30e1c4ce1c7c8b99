/*
 * Lists completed focus tasks, filtered by one dashboard date, and lets each be edited or copied
 * into a new template. A date chosen in the picker is stored in selectedDate, and
 * loadCompletedTasks reads it to decide which database query runs. The query runs on the IO
 * dispatcher and the adapter and empty label are updated on the main thread. Every path that
 * changes data or the filter ends by calling loadCompletedTasks again.
 */
package com.obteza.child.home.fragment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.R
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.common.view.showListDialog
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.dashboard.model.FootPrintDateModel
import com.obteza.child.databinding.FragmentCompletedTasksBinding
import com.obteza.child.home.adapter.LockTaskAdapter
import com.obteza.child.home.dialog.LockTaskConfigDialog
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.view.TaskLockWindow
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.manager.StrictModeMgr
import com.drabelia.mkbase.base.BaseFragment
import com.app.child.common.utils.ToastUtils
import app.ui.getFragmentString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 已完成专注
 */
class CompletedTasksFragment : BaseFragment(R.layout.fragment_completed_tasks) {

    private val binding: FragmentCompletedTasksBinding by FragmentBindingDelegate(FragmentCompletedTasksBinding::class.java, this)
    private val taskDao = AppDb.lockTaskDao()
    /**
     * Children of this scope are cancelled in onDestroyView but the scope itself stays active, so
     * launches still work when the view is recreated.
     */
    private val scope = MainScope()

    private lateinit var taskAdapter: LockTaskAdapter

    // 筛选状态
    private var selectedDate: FootPrintDateModel? = null

    override fun setupViews() {
        setupRecyclerView()
        setupDateFilter()
        // 初始化时选择第一日期
        selectedDate = DashboardMgr.getInstance().getDates().firstOrNull()
        updateDateLabel()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in setupViews refreshes the list each time the fragment
        // resumes.
        loadCompletedTasks()
    }

    private fun setupRecyclerView() {
        // Only the last two callbacks do anything: the fifth edits a task and the sixth copies it
        // as a template; the first four are no-ops.
        taskAdapter = LockTaskAdapter(
            { },
            { },
            { },
            { },
            { task -> editTask(task) },
            { task -> requestCopyAsTemplate(task) }
        )

        binding.rvCompletedTasks.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = taskAdapter
        }
    }

    /** Handles copying a task as a new template */
    fun requestCopyAsTemplate(config: LockTaskConfig) {
        // The dialog opens only from inside this callback, so nothing happens unless
        // needPermission invokes it.
        DeviceActiveUtils.needPermission(requireActivity(), 2) {
            openTemplateDialog(config)
        }
    }

    /** Opens the template dialog with a copied task config */
    private fun openTemplateDialog(config: LockTaskConfig) {
        // Copy the config into a new template without mutating the original
        val copy = LockTaskConfig().apply {
            taskName = config.taskName
            startTimeType = config.startTimeType
            // Absolute start and end times are reset to 0 so the template does not carry the
            // finished task's fixed times; the timing and per-day settings are kept.
            startTime = 0L
            startTiming = config.startTiming
            startTimePerDay = config.startTimePerDay
            endTimeType = config.endTimeType
            endTime = 0L
            endTiming = config.endTiming
            endTimePerDay = config.endTimePerDay
            tomatoStudyDuration = config.tomatoStudyDuration
            tomatoRestDuration = config.tomatoRestDuration
            tomatoCycleCount = config.tomatoCycleCount
            lockType = config.lockType
            // When strictModeType is 0 the template always gets loose intensity, whatever the
            // source task used.
            lockIntensity = if (StrictModeMgr.instance.strictModeType == 0) LockTaskConfig.LOCK_INTENSITY_LOOSE else config.lockIntensity
            whitelistPackages = config.whitelistPackages
            blacklistPackages = config.blacklistPackages
            taskState = "template"
        }

        val dialog = LockTaskConfigDialog(this@CompletedTasksFragment, requireActivity(), copy, false) { _config ->
            // Task/template created successfully, refresh the list
            if (_config.startTimeType == LockTaskConfig.START_TIME_TYPE_IMMEDIATE) {
                // An immediate-start task opens the lock window at once; any other start type only
                // shows a toast.
                TaskLockWindow.show(_config, _mActivity)
            } else {
                ToastUtils.show("已创建定时任务可以在专注任务中查看")
            }

            loadCompletedTasks()
        }
        dialog.show()
    }

    fun editTask(task: LockTaskConfig) {
        // The list can reload twice: once from this success callback and again from the dismiss
        // listener.
        val dialog = LockTaskConfigDialog(this@CompletedTasksFragment, requireActivity(), task) {
            Toast.makeText(requireContext(), "任务已更新", Toast.LENGTH_SHORT).show()
            loadCompletedTasks()
        }
        dialog.setOnDismissListener {
            loadCompletedTasks()
        }
        // 是否可以点击外部区域关闭对话框
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // 查找 btn_execute 按钮并禁用
        val btnStart = dialog.findViewById<TextView>(R.id.btn_execute)
        btnStart?.isEnabled = false
        btnStart?.alpha = 0.5f
    }

    private fun loadCompletedTasks() {
        binding.progressLoading.visibility = View.VISIBLE

        scope.launch(Dispatchers.IO) {
            try {
                // 如果选中了日期筛选，加载该日期的任务
                val tasks = if (selectedDate != null) {
                    // Both bounds come from the selected date's StartTime and EndTime, limiting
                    // results to that day's range.
                    taskDao.getCompletedBetween(selectedDate!!.StartTime, selectedDate!!.EndTime)
                } else {
                    // 否则加载所有已完成的任务
                    taskDao.getCompletedPage(Int.MAX_VALUE, 0)
                }

                withContext(Dispatchers.Main) {
                    taskAdapter.replaceTasks(tasks)
                    binding.tvEmpty.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
                }

            } finally {
                // In finally so the spinner is hidden even when the query throws.
                withContext(Dispatchers.Main) {
                    binding.progressLoading.visibility = View.GONE
                }
            }
        }
    }

    private fun setupDateFilter() {
        binding.tvSelectDate.setOnClickListener { v ->
            showDatePicker(v)
        }
    }

    private fun showDatePicker(anchorView: View) {
        val formattedDates = ArrayList<String>()
        // The snapshot keeps the same order as formattedDates, so the index the dialog returns
        // maps straight back to the matching date.
        val dates = DashboardMgr.getInstance().getDates().toList()
        for (date in dates) {
            formattedDates.add("${date.week} ${date.dataString}")
        }

        showListDialog(_mActivity, getFragmentString(R.string.dash_select_data_title), formattedDates, false) { which, _ ->
            selectedDate = dates[which]
            updateDateLabel()
            loadCompletedTasks()
        }
    }

    private fun updateDateLabel() {
        // A null selection leaves the label's current text unchanged.
        selectedDate?.let { date ->
            binding.tvSelectDate.text = "${date.week} ${date.dataString}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.coroutineContext.cancelChildren()
    }
}
