/*
 * Lists the regular files in the app's private "skin" directory and labels each with the name of a
 * lock-screen theme that points to it and a media-type tag taken from its extension. initViews
 * sets up the toolbar and list, then loadFiles scans the directory and reads the theme table on
 * the IO dispatcher. It sorts the files newest first and stores their count and total size in
 * fields. It then switches to the main thread to show either the empty view or the list with a
 * summary. The coroutine scope lives until onDestroy cancels it.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.databinding.ActivitySkinFileManageBinding
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.adapter.FileDisplayAdapter
import com.obteza.child.me.model.FileItem
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkinFileManageActivity : BaseActivity(R.layout.activity_skin_file_manage) {

    private val binding by ActivityBindingDelegate(ActivitySkinFileManageBinding::class.java, this)
    private val adapter = FileDisplayAdapter()
    /**
     * Cancelled in onDestroy so a scan still running does not outlive the activity whose views it
     * updates.
     */
    private val scope = MainScope()

    /**
     * Written on the IO thread and read by updateSummary only after the withContext switch to
     * Main, which orders the write before the read.
     */
    private var totalSize: Long = 0
    private var fileCount: Int = 0

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SkinFileManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        binding.toolbar.title = "皮肤资源管理"
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
        binding.rvFiles.adapter = adapter
        adapter.itemClickListener = {
            onItemClicked(it)
        }

        loadFiles()
    }

    // Item clicks are accepted but trigger no action.
    private fun onItemClicked(fileItem: FileItem) {
    }

    private fun loadFiles() {
        scope.launch(Dispatchers.IO) {
            try {
                val fileList = mutableListOf<FileItem>()
                val skinDirPath = filesDir.toString() + File.separator + "skin"
                val skinDir = File(skinDirPath)
                // All theme rows are read once per scan, so matching each file is an in-memory
                // search rather than one query per file.
                val theme = AppDb.lockScreenThemeDao().getAll()
                if (skinDir.exists() && skinDir.isDirectory) {
                    val files = skinDir.listFiles()
                    files?.forEach { file ->
                        if (file.isFile) {
                            // Compares absolute paths with either the background or the music
                            // path. If several themes use a file, the first one found wins. With
                            // no match, skinName is only the tag.
                            val t = theme.find { it.backgroundPath == file.absolutePath || it.musicPath == file.absolutePath }

                            // Lowercasing lets "PNG" match. A file with no extension or an unknown
                            // one gets an empty tag, e.g. theme "Sea" with "bg.PNG" gives
                            // "Sea【图片】".
                            val tag = when (file.extension.lowercase()) {
                                "jpg", "jpeg", "png", "gif", "bmp" -> "【图片】"
                                "mp3", "wav", "aac", "flac" -> "【音乐】"
                                "mp4", "avi", "mkv", "mov" -> "【视频】"
                                else -> ""
                            }

                            val fileItem = FileItem(
                                file = file,
                                name = file.name,
                                size = file.length(),
                                lastModified = file.lastModified(),
                                skinName = t?.name.orEmpty() + tag
                            )
                            fileList.add(fileItem)
                        }
                    }
                }
                if (fileList.size > 1) {
                    fileList.sortByDescending { it.lastModified }
                }

                fileCount = fileList.size
                totalSize = fileList.sumOf { it.size }

                withContext(Dispatchers.Main) {
                    // A missing skin directory also ends here, because fileList stays empty.
                    if (fileList.isEmpty()) {
                        binding.llEmpty.visibility = android.view.View.VISIBLE
                        binding.rvFiles.visibility = android.view.View.GONE
                        binding.clStats.visibility = android.view.View.GONE
                    } else {
                        binding.llEmpty.visibility = android.view.View.GONE
                        binding.rvFiles.visibility = android.view.View.VISIBLE
                        binding.clStats.visibility = android.view.View.VISIBLE
                        adapter.setItems(fileList)
                        updateSummary()
                    }
                }
            } catch (e: Exception) {
                // Any failure, including one from the theme query, leaves the views as they were
                // and only logs and shows a toast.
                LogUtils.logError("SkinFileManageActivity", "加载皮肤资源文件失败: ${e.message}")
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast("加载文件失败: ${e.message}")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun updateSummary() {
        binding.tvFileCount.text = "文件数: $fileCount"
        val sizeText = formatSize(totalSize)
        binding.tvTotalSize.text = "总大小: $sizeText"
    }

    /**
     * Uses 1024-based units with two decimals, e.g. 1023 gives "1023B" and 1536 gives "1.50KB".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private fun formatSize(size: Long): String {
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "%.2fKB".format(size / 1024.0)
            size < 1024 * 1024 * 1024 -> "%.2fMB".format(size / (1024.0 * 1024))
            else -> "%.2fGB".format(size / (1024.0 * 1024 * 1024))
        }
    }
}
