/*
 * Shows the lock-screen skins stored in the local database and lets the user preview, edit, set as
 * default, delete or create them. Each action reads or writes the theme table on the IO
 * dispatcher. It then returns to the main thread to refresh the adapter or show a toast. The list
 * is reloaded at start, on every resume and after each default change or delete. Creating a skin
 * is allowed only while the stored count is below a configured limit.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.databinding.ActivitySkinManageBinding
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.obteza.child.me.adapter.SkinThemeAdapter
import com.drabelia.mkbase.base.BaseActivity

import app.viewbinding.ActivityBindingDelegate

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkinManageActivity : BaseActivity(R.layout.activity_skin_manage) {

    private val binding by ActivityBindingDelegate(ActivitySkinManageBinding::class.java, this)

    /**
     * Assigned in setupRecyclerView; loadThemes calls setThemes on it, so touching it before that
     * setup would throw for an uninitialized lateinit property.
     */
    private lateinit var adapter: SkinThemeAdapter

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SkinManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnSkinRes.setOnClickListener { SkinFileManageActivity.start(this) }

        // Order matters: the adapter must exist before loadThemes delivers rows to it.
        setupRecyclerView()
        setupClickListeners()
        loadThemes()
    }

    private fun setupRecyclerView() {
        // A row click opens the editor for that theme id, and the more button anchors a popup to
        // the tapped view. The add entry goes through the same limit check as tvAddTheme.
        adapter = SkinThemeAdapter(
            onItemClick = { theme ->
                // 打开编辑页面
                SkinEditActivity.start(this, theme.id)
            },
            onMoreClick = { theme, view ->
                showPopupMenu(theme, view)
            },
            onAddClick = {
                // 从 Adapter 调用新建皮肤
                checkAndAddTheme()
            }
        )
        binding.rvThemes.apply {
            layoutManager = LinearLayoutManager(this@SkinManageActivity)
            adapter = this@SkinManageActivity.adapter
        }
    }

    private fun setupClickListeners() {
        binding.tvAddTheme.setOnClickListener {
            checkAndAddTheme()
        }
    }

    /**
     * Counts every stored theme against the limit. For example, with a limit of 5, five stored
     * themes show the toast and four open the editor with no id.
     */
    private fun checkAndAddTheme() {
        // 查询数据库获取实际皮肤数量
        MainScope().launch(Dispatchers.IO) {
            val themes = AppDb.lockScreenThemeDao().getAll()
            val limit = AppSetting.LockScreenThemeLimit.value

            // The toast and the activity start must run on the main thread, so the result is
            // handed back from IO here.
            withContext(Dispatchers.Main) {
                if (themes.size >= limit) {
                    Toast.makeText(this@SkinManageActivity, "锁屏皮肤最多创建${limit}个", Toast.LENGTH_SHORT).show()
                } else {
                    SkinEditActivity.start(this@SkinManageActivity)
                }
            }
        }
    }

    private fun loadThemes() {
        MainScope().launch {
            val themes = withContext(Dispatchers.IO) {
                AppDb.lockScreenThemeDao().getAll()
            }

            adapter.setThemes(themes)
        }
    }

    private fun showPopupMenu(theme: LockScreenTheme, view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.menuInflater.inflate(R.menu.menu_lock_screen_theme, popupMenu.menu)

        // 如果已经是默认皮肤，不显示"设为默认"选项
        if (theme.isDefault) {
            // The safe call leaves the menu unchanged if this item is absent from the inflated
            // menu.
            popupMenu.menu.findItem(R.id.action_set_default)?.isVisible = false
        }

        // Returning true marks the click as handled; any other item id returns false.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_preview -> {
                    previewTheme(theme)
                    true
                }
                R.id.action_edit -> {
                    editTheme(theme)
                    true
                }
                R.id.action_set_default -> {
                    setAsDefault(theme)
                    true
                }
                R.id.action_delete -> {
                    showDeleteDialog(theme)
                    true
                }
                else -> false
            }
        }

        popupMenu.show()
    }

    private fun previewTheme(theme: LockScreenTheme) {
        val intent = Intent(this, TaskLockActivity::class.java)
        // The preview flag and theme id travel as extras under these keys, so the receiving screen
        // must read the same keys.
        intent.putExtra("preview_mode", true)
        intent.putExtra("theme_id", theme.id)
        startActivity(intent)
    }

    private fun editTheme(theme: LockScreenTheme) {
        SkinEditActivity.start(this, theme.id)
    }

    private fun setAsDefault(theme: LockScreenTheme) {
        MainScope().launch {
            // Defaults are cleared before the chosen theme is written, so it does not share the
            // default flag with the previous default.
            withContext(Dispatchers.IO) {
                // 先取消所有默认
                AppDb.lockScreenThemeDao().clearDefault()
                // 设置新默认
                theme.isDefault = true
                AppDb.lockScreenThemeDao().update(theme)
            }

            // Runs on the main thread again, after the IO block has finished.
            Toast.makeText(this@SkinManageActivity, "已设为默认皮肤", Toast.LENGTH_SHORT).show()
            loadThemes()
        }
    }

    private fun showDeleteDialog(theme: LockScreenTheme) {
        AlertDialog.Builder(this)
            .setTitle("删除皮肤")
            .setMessage("确定要删除「${theme.name}」吗？")
            .setPositiveButton("删除") { _, _ ->
                deleteTheme(theme)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun deleteTheme(theme: LockScreenTheme) {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                // 删除数据库记录
                AppDb.lockScreenThemeDao().delete(theme)

                // 删除关联文件（同一 md5 文件仍被其他皮肤使用时保留）
                val others = AppDb.lockScreenThemeDao().getAll()
                for (path in listOf(theme.backgroundPath, theme.musicPath)) {
                    // A file is removed only if it is non-empty and no remaining theme uses it as
                    // background or music. If themes A and B share one background, deleting A
                    // keeps the file, and deleting B afterwards removes it.
                    if (path.isNotEmpty() && others.none { it.backgroundPath == path || it.musicPath == path }) File(path).delete()
                }
            }

            Toast.makeText(this@SkinManageActivity, "删除成功", Toast.LENGTH_SHORT).show()
            loadThemes()
        }
    }

    /**
     * Reloads on each resume, so changes made in the edit or file screens show up when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        loadThemes()
    }
}
