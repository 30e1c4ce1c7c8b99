/*
 * Fetches one kind of backed-up data for a device from the server and previews it as a read-only
 * list in a bottom sheet. show builds and expands the sheet, then starts a main-thread coroutine
 * that maps the item's BackupType to a server type string and calls showFromCloud. showFromCloud
 * gets the JSON through fetchCloudData on the IO dispatcher, parses it into the matching model
 * list and installs an adapter whose callbacks are all empty. The coroutine is cancelled when the
 * sheet's root view leaves the window, and any other failure is logged and shown as a toast.
 */
package com.obteza.child.me.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteza.child.appusage.adapter.AppUsageRuleAdapter
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.appusage.model.AppUsageRuleWithStats
import com.obteza.child.common.model.AppInfo
import com.app.child.common.utils.PackageUtils
import com.obteza.child.data.adapter.AppGroupAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.DialogDataPreviewBottomSheetBinding
import com.obteza.child.home.adapter.TaskTemplateAdapter
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.adapter.SkinThemeAdapter
import com.obteza.child.me.model.BackupItem
import com.obteza.child.me.model.BackupType
import com.obteza.child.me.model.DeviceDataResponse
import com.obteza.child.onesec.adapter.OnesecRuleAdapter
import com.obteza.child.onesec.model.OnesecRuleEntity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiClient
import stats.OnesecRuleStats
import rxhttp.toAwait
import java.util.UUID

class DataPreviewBottomSheet(private val activity: Activity) {
    /**
     * Holds the most recently created sheet; each call to show overwrites it, and nothing in this
     * class reads it back.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * Sends a GET with the token as a header and userId, deviceKey and type as parameters, then
     * awaits a DeviceDataResponse and returns its nested data string. It returns null when either
     * the outer or the inner data is null. With no logged-in user, the token and userId go out as
     * empty strings rather than failing here. Network and parsing errors propagate to the catch
     * block in show.
     */
    private suspend fun fetchCloudData(deviceKey: String, type: String): String? = withContext(Dispatchers.IO) {
        val token = LoginMgr.getInstance().loginUserModel?.token ?: ""
        val userId = LoginMgr.getInstance().loginUserModel?.userId ?: ""
        val response = ApiClient.get("/api/guard/device-data")
            .addHeader("token", token)
            .add("userId", userId)
            .add("deviceKey", deviceKey)
            .add("type", type)
            .toAwait<DeviceDataResponse>()
            .await()
        response.data?.data
    }

    fun show(item: BackupItem, deviceKey: String) {
        val binding = DialogDataPreviewBottomSheetBinding.inflate(LayoutInflater.from(activity))
        binding.tvTitle.text = "预览：${item.title}"
        binding.rvPreview.layoutManager = LinearLayoutManager(activity)

        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        this.dialog = dialog
        dialog.show()
        // Once the sheet view is found, it opens fully expanded, and skipCollapsed makes a
        // downward drag dismiss it instead of stopping at a collapsed height. If the view is not
        // found, the behavior keeps its defaults.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        // MainScope uses the main dispatcher, so the adapter and toast calls in showFromCloud run
        // on the UI thread, while only the request itself moves to IO. Each call to show creates a
        // new scope, and only the detach listener below cancels it.
        val job = MainScope().launch {
            try {
                when (item.type) {
                    BackupType.FOCUS_TASK_TEMPLATE -> showFromCloud(binding, deviceKey, "TASK_TEMPLATE")
                    BackupType.SCHEDULED_TASK -> showFromCloud(binding, deviceKey, "SCHEDULED_TASK")
                    BackupType.ONE_SEC_INTERVENTION -> showFromCloud(binding, deviceKey, "SECOND_INTERVENTION")
                    BackupType.SCREEN_TIME_LIMIT -> showFromCloud(binding, deviceKey, "SCREEN_TIME_LIMIT")
                    BackupType.APP_CATEGORY -> showFromCloud(binding, deviceKey, "APP_CATEGORY")
                    BackupType.APP_LOCKSKIN -> showFromCloud(binding, deviceKey, "SKIN")
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown rather than reported, so dismissing the sheet during a
                // request does not show a failure toast.
                if (e is CancellationException) throw e
                LogUtils.logError(TAG, "preview failed: $e")
                ToastUtils.show("预览失败：${e.message}")
            }
        }
        // When the root view detaches, for example after the dialog is dismissed, the job is
        // cancelled so a late response is not bound to a view that is gone.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                job.cancel()
            }
        })
    }

    private suspend fun showFromCloud(
        binding: DialogDataPreviewBottomSheetBinding,
        deviceKey: String,
        type: String
    ) {
        // Null and an empty string are handled the same way: the list is cleared and a toast says
        // there is no cloud data to preview.
        val cloudJson = fetchCloudData(deviceKey, type) ?: ""
        if (cloudJson.isEmpty()) {
            ToastUtils.show("云端没有可预览的数据")
            binding.rvPreview.adapter = null
            return
        }

        when (type) {
            "APP_CATEGORY" -> {
                val groups = GsonUtil.jsonToList(cloudJson, AppGroupModel::class.java)
                val groupItems = groups.map { group ->
                    val packages = group.packageNameList
                    // Packages that are not installed on this device still appear, each as an
                    // AppInfo that holds only the package name.
                    val appInfos = packages.map { pkg ->
                        PackageUtils.getInstance().getAppInfo(pkg) ?: AppInfo().apply { packageName = pkg }
                    }
                    AppGroupItem(group, appInfos)
                }
                val adapter = AppGroupAdapter(
                    { },
                    { },
                    { _, _ -> } ,
                    "暂无分类",
                    "没有可预览的数据"
                )
                binding.rvPreview.adapter = adapter
                adapter.updateGroups(groupItems)
            }
            "SCREEN_TIME_LIMIT" -> {
                val rules = GsonUtil.jsonToList(cloudJson, AppUsageRuleEntity::class.java)
                val items = rules.map { AppUsageRuleWithStats(it) }
                val adapter = AppUsageRuleAdapter(
                    { },
                    { }
                )
                binding.rvPreview.adapter = adapter
                adapter.setRules(items)
            }
            "SECOND_INTERVENTION" -> {
                val rules = GsonUtil.jsonToList(cloudJson, OnesecRuleEntity::class.java)
                // Every rule is wrapped with its three counters set to zero, because the preview
                // has no local statistics to attach.
                val onesecRules = rules.map { OnesecRuleStats(it, 0, 0, 0) }
                val layoutManager = GridLayoutManager(activity, 2)
                // Items of view type 1 take the whole row
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The adapter is read from the RecyclerView at layout time, so the lookup
                    // still works even though the adapter is set after the layout manager. With no
                    // adapter, every position gets a span of 1.
                    override fun getSpanSize(position: Int): Int {
                        val adapter = binding.rvPreview.adapter
                        return if (adapter?.getItemViewType(position) == 1) 2 else 1
                    }
                }
                binding.rvPreview.layoutManager = layoutManager
                val adapter = OnesecRuleAdapter(
                    onesecRules,
                    { },
                    { }
                )
                binding.rvPreview.adapter = adapter
                adapter.updateRules(onesecRules)
            }
            "SCHEDULED_TASK", "TASK_TEMPLATE" -> {
                val tasks = GsonUtil.jsonToList(cloudJson, LockTaskConfig::class.java)
                // Entries with an empty uuid get a random one. Template previews are marked with
                // taskState "template". handleData runs on every task before the adapter receives
                // the list.
                tasks.forEach {
                    if (it.uuid.isEmpty()) it.uuid = UUID.randomUUID().toString()
                    if (type == "TASK_TEMPLATE") it.taskState = "template"
                    it.handleData()
                }
                // Templates are laid out in a 3-column grid. Scheduled tasks go back to a
                // single-column list, because the layout manager may still be the one set by show.
                if (type == "TASK_TEMPLATE") {
                    val layoutManager = GridLayoutManager(activity, 3)
                    // Items of view type 1 take the whole row
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val adapter = binding.rvPreview.adapter
                            return if (adapter?.getItemViewType(position) == 1) 3 else 1
                        }
                    }
                    binding.rvPreview.layoutManager = layoutManager
                } else {
                    binding.rvPreview.layoutManager = LinearLayoutManager(activity)
                }
                // None of the eight callbacks does anything, so no click or edit handler here can
                // change any stored task.
                val adapter = TaskTemplateAdapter(
                    tasks.toMutableList(),
                    "暂无数据",
                    { _, _ -> } ,
                    { _ -> },
                    { _, _ -> } ,
                    {  },
                    {  },
                    {  }
                )
                binding.rvPreview.adapter = adapter
                adapter.setTasks(tasks)
            }
            "SKIN" -> {
                // Themes are handed to the adapter exactly as parsed, with no per-item processing.
                val themes = GsonUtil.jsonToList(cloudJson, LockScreenTheme::class.java)
                val adapter = SkinThemeAdapter(
                    { },
                    { _, _ -> },
                    { }
                )
                binding.rvPreview.adapter = adapter
                adapter.setThemes(themes)
            }
        }
    }

    companion object {
        private const val TAG: String = "DataPreviewBottomSheet"
    }
}
