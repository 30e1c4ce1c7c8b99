/*
 * Lets the user back up six kinds of local rules and settings to a server for one device, and
 * restore them from it. initView builds one BackupItem per kind and hands the list to the adapter.
 * The adapter's preview, backup and restore callbacks each pass a throttle check, and backup and
 * restore also pass a confirmation dialog. Backup maps the item to a type string, turns the
 * matching database rows into JSON and posts them with the login token, user id and device key.
 * Restore fetches the JSON for the same type and inserts it with ids reset to 0.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obteza.child.R
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.app.child.common.utils.CommonUtils
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.ActivityDataBackupRestoreBinding
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.UserDeviceModel
import com.obteza.child.me.adapter.DataBackupRestoreAdapter
import com.obteza.child.me.dialog.DataPreviewBottomSheet
import com.obteza.child.me.model.BackupItem
import com.obteza.child.me.model.BackupType
import com.obteza.child.me.model.DeviceDataResponse
import com.obteza.child.onesec.model.OnesecRuleEntity
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.utils.GsonUtil
import com.app.child.common.utils.ToastUtils
import api.ApiClient
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import app.viewbinding.ActivityBindingDelegate

class DataBackupRestoreActivity : BaseActivity(R.layout.activity_data_backup_restore) {

    private val binding by ActivityBindingDelegate(ActivityDataBackupRestoreBinding::class.java, this)

    /**
     * Both ids come from the intent extras written by start; wherever deviceKey is sent or shown,
     * an empty string replaces null.
     */
    private var deviceId: String? = null
    private var deviceKey: String? = null

    /**
     * Assigned in initView, so it must not be used before initView has run.
     */
    private lateinit var adapter: DataBackupRestoreAdapter

    /**
     * Created on the first preview, and the same sheet is reused for every later preview.
     */
    private val previewSheet by lazy { DataPreviewBottomSheet(this) }

    override fun initView() {
        deviceId = intent.getStringExtra("extra_device_id")
        deviceKey = intent.getStringExtra("extra_device_key")

        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        adapter = DataBackupRestoreAdapter(
            onPreview = { onPreviewItem(it) },
            onBackup = { onBackupItem(it) },
            onRestore = { onRestoreItem(it) }
        )

        binding.rvBackupRestore.adapter = adapter

        // This order is the row order on screen, and each type here also needs a branch in
        // typeName, exportData and insertRecords.
        val items = listOf(
            BackupItem(BackupType.FOCUS_TASK_TEMPLATE, "专注任务模板列表", "包含所有自定义的专注任务模板"),
            BackupItem(BackupType.SCHEDULED_TASK, "定时任务列表", "包含所有定时任务配置"),
            BackupItem(BackupType.ONE_SEC_INTERVENTION, "一秒干预列表", "包含一秒干预应用列表"),
            BackupItem(BackupType.SCREEN_TIME_LIMIT, "屏幕使用限时列表", "包含屏幕使用限时配置"),
            BackupItem(BackupType.APP_CATEGORY, "应用分类列表", "包含应用分类"),
            BackupItem(BackupType.APP_LOCKSKIN, "锁屏皮肤数据(不含资源)", "仅皮肤名称和文字，不包含音频视频图片")
        )
        adapter.submitItems(items)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPreviewItem(item: BackupItem) {
        showPreview(item)
    }

    private fun onBackupItem(item: BackupItem) {
        confirmBackup(item)
    }

    private fun onRestoreItem(item: BackupItem) {
        confirmRestore(item)
    }

    private fun showPreview(item: BackupItem) {
        // The throttle key joins the type key with the action name, so a throttled preview of one
        // item does not block other items or other actions; a true result drops the tap.
        if (CommonUtils.checkThrottle(item.type.key + "_showPreview", true, duration = 5000L)) return
        previewSheet.show(item, deviceKey ?: "")
    }

    private fun confirmBackup(item: BackupItem) {
        if (CommonUtils.checkThrottle(item.type.key + "_backupItem", true, duration = 5000L)) return
        // doBackup is reached only from the positive button, so cancelling the dialog sends
        // nothing.
        AlertDialog.Builder(this)
            .setTitle("确认备份")
            .setMessage("备份「${item.title}」会覆盖云端数据，如果本地数据不是最新请先恢复。\n\n确定要继续备份吗？")
            .setPositiveButton("确定") { _, _ ->
                doBackup(item)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun confirmRestore(item: BackupItem) {
        if (CommonUtils.checkThrottle(item.type.key + "_restoreItem", true, duration = 5000L)) return
        AlertDialog.Builder(this)
            .setTitle("确认恢复")
            .setMessage("恢复「${item.title}」会合并数据，重复数据以本地为准。\n\n确定要继续恢复吗？")
            .setPositiveButton("确定") { _, _ ->
                doRestore(item)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * The type string is computed before launching, and the whole body runs on the IO dispatcher,
     * so the database reads in exportData stay off the main thread.
     */
    private fun doBackup(item: BackupItem) {
        val typeName = typeName(item)
        MainScope().launch(Dispatchers.IO) {
            try {
                val token = LoginMgr.getInstance().loginUserModel?.token ?: ""
                val userId = LoginMgr.getInstance().loginUserModel?.userId ?: ""
                val dk = deviceKey ?: ""
                // An empty string covers both no rows and an unknown type; for example, with no
                // pending tasks the result is "" and the request below is never sent.
                val dataJson = exportData(typeName)

                if (dataJson.isEmpty()) {
                    ToastUtils.show("本地没有可备份的数据")
                    return@launch
                }

                // Any failure thrown by await goes to the catch and is shown with its message; the
                // response body itself is not inspected.
                ApiClient.postJson("/api/guard/device-data")
                    .addHeader("token", token)
                    .add("userId", userId)
                    .add("deviceKey", dk)
                    .add("type", typeName)
                    .add("data", dataJson)
                    .toAwait<Response<Any>>()
                    .await()

                ToastUtils.show("备份成功")
            } catch (e: Exception) {
                ToastUtils.show("备份失败：${e.message}")
            }
        }
    }

    private fun doRestore(item: BackupItem) {
        val typeName = typeName(item)
        // Unlike backup, this coroutine starts on the main dispatcher and moves only the request
        // and the inserts to IO, so the toasts below run after withContext returns.
        MainScope().launch {
            try {
                // -1 means the server returned no data to restore
                val records = withContext(Dispatchers.IO) {
                    val token = LoginMgr.getInstance().loginUserModel?.token ?: ""
                    val userId = LoginMgr.getInstance().loginUserModel?.userId ?: ""
                    val dk = deviceKey ?: ""

                    val resp = ApiClient.postForm("/api/guard/device-data")
                        .addHeader("token", token)
                        .add("userId", userId)
                        .add("deviceKey", dk)
                        .add("type", typeName)
                        .toAwait<DeviceDataResponse>()
                        .await()

                    val detail = resp.data
                    // Both branches give an Int. Three received templates with one skipped give 2,
                    // while a null detail or empty data gives -1.
                    if (detail != null && !detail.data.isNullOrEmpty()) {
                        insertRecords(typeName, detail.data!!)
                    } else {
                        -1
                    }
                }

                // A negative count means the server had nothing to restore, 0 means every row was
                // skipped, and a positive count is reported as rows added.
                if (records < 0) {
                    ToastUtils.show("没有可恢复的数据。")
                    return@launch
                }
                if (records == 0) {
                    ToastUtils.show("没有新的数据。")
                    return@launch
                }
                ToastUtils.show("恢复成功，新增 $records 条")
            } catch (e: Exception) {
                ToastUtils.show("恢复失败：${e.message}")
            }
        }
    }

    /**
     * Templates and scheduled tasks share one table and are split by taskState. An empty list, or
     * an unknown type, gives "", which doBackup treats as nothing to back up.
     */
    private fun exportData(typeName: String): String {
        return when (typeName) {
            "TASK_TEMPLATE" -> AppDb.lockTaskDao().getAll().filter { it.taskState == "template" }
            "SCHEDULED_TASK" -> AppDb.lockTaskDao().getAll().filter { it.taskState == "pending" }
            "SECOND_INTERVENTION" -> AppDb.onesecRuleDao().getAllRules()
            "SCREEN_TIME_LIMIT" -> AppDb.appUsageRuleDao().getAllRules()
            "APP_CATEGORY" -> AppDb.groupDao().getAll()
            "SKIN" -> AppDb.lockScreenThemeDao().getAll()
            else -> emptyList()
        }.takeIf { it.isNotEmpty() }?.let { GsonUtil.toJson(it) } ?: ""
    }

    // Inserts the records with fresh ids and returns how many rows were actually added (-1 marks a skipped row)
    private fun insertRecords(typeName: String, json: String): Int {
        // doRestore already skips null or empty data, so this check matters only for other
        // callers.
        if (json.isEmpty()) return 0

        return when (typeName) {
            "TASK_TEMPLATE" -> {
                val list = GsonUtil.jsonToList(json, LockTaskConfig::class.java)
                list.forEach { item ->
                    item.id = 0L
                    // A template without a uuid gets a random one, and taskState is forced to
                    // template so that exportData's filter picks it up on the next backup.
                    if (item.uuid.isEmpty()) {
                        item.uuid = UUID.randomUUID().toString()
                    }
                    item.taskState = "template"
                }
                AppDb.lockTaskDao().insertAll(list).count { it != -1L }
            }

            "SCHEDULED_TASK" -> {
                val list = GsonUtil.jsonToList(json, LockTaskConfig::class.java)
                // Scheduled tasks keep their received taskState and uuid; only the id is cleared.
                list.forEach { item ->
                    item.id = 0L
                }
                AppDb.lockTaskDao().insertAll(list).count { it != -1L }
            }

            "SECOND_INTERVENTION" -> {
                val list = GsonUtil.jsonToList(json, OnesecRuleEntity::class.java)
                list.forEach { item ->
                    item.id = 0L
                }
                AppDb.onesecRuleDao().insertAll(list).count { it != -1L }
            }

            "APP_CATEGORY" -> {
                val list = GsonUtil.jsonToList(json, AppGroupModel::class.java)
                list.forEach { item ->
                    item.id = 0L
                }
                AppDb.groupDao().insertAll(list).count { it != -1L }
            }

            "SKIN" -> {
                val list = GsonUtil.jsonToList(json, LockScreenTheme::class.java)
                list.forEach { item ->
                    item.id = 0L
                    // 恢复的皮肤不带默认标记，本机的默认皮肤保持唯一
                    item.isDefault = false
                }
                AppDb.lockScreenThemeDao().insertAll(list).count { it != -1L }
            }

            "SCREEN_TIME_LIMIT" -> {
                val list = GsonUtil.jsonToList(json, AppUsageRuleEntity::class.java)
                list.forEach { item ->
                    item.id = 0L
                }
                AppDb.appUsageRuleDao().insertAll(list).count { it != -1L }
            }

            else -> 0
        }
    }

    /**
     * The when has no else, so adding a BackupType fails to compile until a branch is added here.
     */
    private fun typeName(item: BackupItem): String {
        return when (item.type) {
            BackupType.FOCUS_TASK_TEMPLATE -> "TASK_TEMPLATE"
            BackupType.SCHEDULED_TASK -> "SCHEDULED_TASK"
            BackupType.ONE_SEC_INTERVENTION -> "SECOND_INTERVENTION"
            BackupType.SCREEN_TIME_LIMIT -> "SCREEN_TIME_LIMIT"
            BackupType.APP_CATEGORY -> "APP_CATEGORY"
            BackupType.APP_LOCKSKIN -> "SKIN"
        }
    }

    companion object {
        /**
         * Writes the two extras that initView reads back, so the key strings in both places must
         * match.
         */
        fun start(context: Context, device: UserDeviceModel) {
            val intent = Intent(context, DataBackupRestoreActivity::class.java)
            intent.putExtra("extra_device_id", device.id)
            intent.putExtra("extra_device_key", device.getDeviceKey())
            context.startActivity(intent)
        }
    }
}
