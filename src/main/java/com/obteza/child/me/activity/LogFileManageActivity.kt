/*
 * Lists the log files kept in the app's Logger and UseLogger folders, either only for viewing
 * (page mode 0) or so one file can be picked and returned to the caller (page mode 1). The mode
 * arrives as an Intent extra set by the two companion starters and decides which adapter initView
 * builds. loadFiles scans both folders on a background thread, then on the main thread fills
 * whichever adapter exists and refreshes the count and size summary. In select mode the chosen
 * file becomes a content URI returned through the activity result, while cancelling returns an
 * empty list.
 */
package com.obteza.child.me.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.databinding.ActivityFileManageBinding
import com.obteza.child.me.adapter.FileDisplayAdapter
import com.obteza.child.me.adapter.FileSelectAdapter
import com.obteza.child.me.model.FileItem
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogFileManageActivity : BaseActivity(R.layout.activity_file_manage) {
    private val bindingDelegate = ActivityBindingDelegate(ActivityFileManageBinding::class.java, this)
    private val binding by bindingDelegate

    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.UK)
    /**
     * Only the adapter matching pageMode is created; the other stays null, so every use goes
     * through a safe call.
     */
    private var selectAdapter: FileSelectAdapter? = null
    private var displayAdapter: FileDisplayAdapter? = null

    /**
     * Count and total byte size from the last load, set in loadFiles and shown by updateSummary.
     */
    private var fileCount = 0
    private var totalSize = 0L
    /**
     * 0 shows files only and 1 lets the user pick one; any other value builds no adapter, so
     * loaded files are not listed.
     */
    private var pageMode = 0
    /**
     * Scope for the file scan, cancelled in onDestroy so the scan's coroutine ends with the
     * activity.
     */
    private val loadScope = MainScope()

    companion object {
        // Opens the view-only page; no result is expected.
        fun start(context: Context) {
            val intent = Intent(context, LogFileManageActivity::class.java).apply {
                putExtra("page_mode", 0)
            }
            context.startActivity(intent)
        }

        // Opens the picker page; the caller gets the chosen file's URI under "file_uris" with
        // RESULT_OK, or RESULT_CANCELED if the user cancels.
        fun startForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, LogFileManageActivity::class.java).apply {
                putExtra("page_mode", 1)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun initView() {
        // A missing extra falls back to 0, the view-only mode.
        pageMode = intent.getIntExtra("page_mode", 0)
        binding.toolbar.title = when (pageMode) {
            1 -> "选择日志文件"
            else -> "日志文件管理"
        }
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Adapter setup must come before loadFiles, because the load fills whichever adapter is
        // non-null.
        when (pageMode) {
            0 -> setupDisplayMode()
            1 -> setupSelectMode()
        }

        loadFiles()
    }

    private fun setupDisplayMode() {
        binding.bottomBar.visibility = View.GONE

        // 初始化列表适配器
        displayAdapter = FileDisplayAdapter()
        binding.filesList.layoutManager = LinearLayoutManager(this)
        binding.filesList.adapter = displayAdapter
        displayAdapter?.itemClickListener = { item ->
        }
    }

    private fun setupSelectMode() {
        binding.bottomBar.visibility = View.VISIBLE

        selectAdapter = FileSelectAdapter()
        binding.filesList.layoutManager = LinearLayoutManager(this)
        binding.filesList.adapter = selectAdapter

        selectAdapter?.selectionListener = { selectedCount -> onSelectionChanged(selectedCount) }

        binding.cancelSelectButton.setOnClickListener { onCancelClick(it) }
        binding.uploadButton.setOnClickListener { onUploadClick(it) }
    }


    private fun loadFiles() {
        // Disk reads run on the IO dispatcher; views are touched only inside the withContext(Main)
        // block below.
        loadScope.launch(Dispatchers.IO) {
            try {
                val allFiles = mutableListOf<FileItem>()

                // 加载 Logger 目录文件
                File(AppApplication.appContext.filesDir.toString() + File.separator + "Logger").apply {
                    // A missing folder, or listFiles returning null, adds nothing, so an absent
                    // log folder is not an error.
                    if (exists() && isDirectory) {
                        listFiles()?.forEach { file ->
                            if (file.isFile) {
                                // The folder prefix keeps same-named files apart, e.g.
                                // "Logger/a.txt" and "UseLogger/a.txt".
                                allFiles.add(
                                    FileItem(
                                        file = file,
                                        name = "Logger/${file.name}",
                                        size = file.length(),
                                        lastModified = file.lastModified()
                                    )
                                )
                            }
                        }
                    }
                }

                // 加载 UseLogger 目录文件
                File(AppApplication.appContext.filesDir.toString() + File.separator + "UseLogger").apply {
                    if (exists() && isDirectory) {
                        listFiles()?.forEach { file ->
                            if (file.isFile) {
                                allFiles.add(
                                    FileItem(
                                        file = file,
                                        name = "UseLogger/${file.name}",
                                        size = file.length(),
                                        lastModified = file.lastModified()
                                    )
                                )
                            }
                        }
                    }
                }

                // 按最后修改时间降序排序
                allFiles.sortWith(LastModifiedComparator())

                // 更新统计信息
                fileCount = allFiles.size
                // Sum of byte lengths, e.g. files of 1000 and 536 bytes give 1536, shown as
                // 1.50KB.
                totalSize = allFiles.sumOf { it.size }

                // 回到主线程更新UI
                withContext(Dispatchers.Main) {
                    // With no files, the list and summary are hidden and only the empty view
                    // shows; the adapter keeps whatever it held before.
                    if (allFiles.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.filesList.visibility = View.GONE
                        binding.statsLayout.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.filesList.visibility = View.VISIBLE
                        binding.statsLayout.visibility = View.VISIBLE

                        // Only the adapter for the current mode is filled; the other is null here.
                        when (pageMode) {
                            0 -> { displayAdapter?.setItems(allFiles) }
                            1 -> { selectAdapter?.setItems(allFiles) }
                        }

                        updateSummary()
                    }
                }
            } catch (e: Exception) {
                // Any failure while scanning is logged and shown as a toast, and the views keep
                // their previous state.
                LogUtils.instance.logError("LogFileManageActivity", "加载日志文件失败: ${e.message}")
                e.printStackTrace()
                withContext(Dispatchers.Main) { ToastUtils.show("加载文件失败: ${e.message}") }
            }
        }
    }



    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }

    /** 生成文件URI，返回给启动者 */
    private fun returnFileUris(files: List<FileItem>) {
        try {
            val fileUris = ArrayList<String>()
            for (file in files) {
                // The authority is the package name plus ".fileprovider"; getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths,
                // which lands in the catch below.
                val uri = FileProvider.getUriForFile(
                    this@LogFileManageActivity,
                    "${packageName}.fileprovider",
                    file.file
                )
                // URIs are passed as strings, so the caller gets strings rather than Uri objects.
                fileUris.add(uri.toString())
                LogUtils.instance.logInfo("LogFileManageActivity", "文件URI: ${file.name} -> $uri")
            }
            // 将文件URI列表传递给启动者
            setResult(Activity.RESULT_OK, Intent().apply { putStringArrayListExtra("file_uris", fileUris) })
            // finish runs only after every URI is built; a failure on any file returns no result
            // and keeps the page open.
            finish()
        } catch (e: Exception) {
            LogUtils.instance.logError("LogFileManageActivity", "生成文件URI失败: ${e.message}")
            e.printStackTrace()
            ToastUtils.show("文件处理失败: ${e.message}")
        }
    }

    /**
     * Picks the largest unit the size reaches, with two decimals, e.g. 2,097,152 bytes gives
     * 2.00MB and 500 gives 500B.
     */
    private fun formatSize(size: Long): String {
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "%.2fKB".format(size / 1024.0)
            size < 1024 * 1024 * 1024 -> "%.2fMB".format(size / (1024.0 * 1024.0))
            else -> "%.2fGB".format(size / (1024.0 * 1024.0 * 1024.0))
        }
    }

    private fun updateSummary() {
        binding.fileCount.text = "文件数: $fileCount"
        binding.totalSize.text = "总大小: ${formatSize(totalSize)}"
    }

    private fun updateUploadButton() {
        // The label shows (1) for any non-zero count, since only one file is sent.
        val count = selectAdapter?.getSelectedItems()?.size ?: 0
        binding.uploadButton.text = if (count > 0) "上传(1)" else "上传"
    }


    private fun onSelectionChanged(selectedCount: Int) {
        // Selection is kept to one file: when a change leaves more than one selected, the
        // adapter's onDataCleared is called.
        if (selectedCount > 1) selectAdapter?.onDataCleared()
        updateUploadButton()
        updateSummary()
    }

    private fun onCancelClick(v: View) {
        selectAdapter?.clearSelection()
        updateUploadButton()

        // 设置取消结果并返回
        val resultIntent = Intent().apply {
            // Cancelling still puts an empty list under "file_uris", along with success=false and
            // an error text.
            putExtra("file_uris", ArrayList<String>())
            putExtra("success", false)  // 用户取消，不是上传成功
            putExtra("error", "用户取消选择")
        }
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    private fun onUploadClick(v: View) {
        // Only the first selected item is sent, even if the adapter reports several.
        val selectedFile = selectAdapter?.getSelectedItems()?.firstOrNull()
        if (selectedFile == null) {
            ToastUtils.show("请先选择要上传的文件")
            return
        }

        // 生成文件URI并返回给启动者
        returnFileUris(listOf(selectedFile))
    }

}
