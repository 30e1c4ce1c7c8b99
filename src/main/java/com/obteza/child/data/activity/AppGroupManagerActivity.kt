/*
 * Shows the whitelist and blacklist app groups in two lists, each backed by its own
 * AppGroupAdapter, and lets the user add, edit, set as default or delete a group. loadData reads
 * both group types from groupDao on the IO dispatcher, first making sure each type has a default
 * group, then passes the results to the adapters on the main thread. Add requests compare the
 * stored count with a configured limit before opening AppGroupDetailActivity. Delete and
 * set-default write through the DAO and then call loadData again. loadData also runs in onResume,
 * so the lists refresh after the user returns from the detail screen.
 */
package com.obteza.child.data.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.data.adapter.AppGroupAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.ActivityAppGroupManagerBinding
import com.obteza.child.login.manager.AppDb
import com.app.child.common.utils.PackageUtils
import com.drabelia.mkbase.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppGroupManagerActivity: BaseActivity(R.layout.activity_app_group_manager) {

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AppGroupManagerActivity::class.java))
        }
    }

    private val binding by ActivityBindingDelegate(ActivityAppGroupManagerBinding::class.java, this)
    private val groupDao = AppDb.groupDao()

    /**
     * Both adapters are lateinit and are assigned only in setupRecyclerViews, so that method must
     * run before any loadData result reaches the main thread.
     */
    private lateinit var whitelistAdapter: AppGroupAdapter
    private lateinit var blacklistAdapter: AppGroupAdapter

    /**
     * The order matters: the adapters must exist before loadData's main-thread block calls
     * updateGroups on them.
     */
    override fun initView() {
        setupRecyclerViews()
        setupListeners()
        loadData()
        updateDesktopLabel()
    }
    override fun onResume() {
        super.onResume()
        loadData()
    }
    /**
     * The limit in each addDesc is read once, when the adapter is built, so the text keeps that
     * value while this adapter lives.
     */
    private fun setupRecyclerViews() {
        // 白名单适配器
        whitelistAdapter = AppGroupAdapter(
            onGroupClick = { openGroupDetail(it) },
            onAddClick = { onWhitelistAddRequested() },
            onOverflowClick = { group, anchor -> onWhitelistMenuRequested(group, anchor) },
            addHint = "点击添加白名单分类",
            addDesc = "始终可用的应用分类，最多" + AppSetting.WhitelistGroupLimit.instance.value + "个"
        )
        binding.rvWhitelistGroups.layoutManager = LinearLayoutManager(this)
        binding.rvWhitelistGroups.adapter = whitelistAdapter

        // 黑名单适配器
        blacklistAdapter = AppGroupAdapter(
            onGroupClick = { openGroupDetailItem(it) },
            onAddClick = { onBlacklistAddRequested() },
            onOverflowClick = { group, anchor -> onBlacklistMenuRequested(group, anchor) },
            addHint = "点击添加应用分类",
            addDesc = "创建应用分类进行管理，最多" + AppSetting.BlacklistGroupLimit.instance.value + "个"
        )
        binding.rvBlacklistGroups.layoutManager = LinearLayoutManager(this)
        binding.rvBlacklistGroups.adapter = blacklistAdapter
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.tvWhitelistAdd.setOnClickListener { onWhitelistAddClicked(it) }
        binding.tvBlacklistAdd.setOnClickListener { onBlacklistAddClicked(it) }
        binding.tvLauncherName.setOnClickListener { onDesktopClicked(it) }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        finish()
    }

    private fun onWhitelistAddClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        checkAndAddWhitelist()
    }

    private fun onBlacklistAddClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        checkAndAddBlacklist()
    }

    private fun onDesktopClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        // 无操作
    }

    /**
     * Before each type is read, setDefaultGroupForType runs so the rows carry the corrected
     * default flag. For example, if the blacklist holds A and B and neither is default, the first
     * model the DAO returns is marked default before the list is built.
     */
    private fun loadData() {
        MainScope().launch(Dispatchers.IO) {
            // 加载白名单分组
            setDefaultGroupForType(AppGroupModel.GROUP_TYPE_WHITELIST)
            val whitelistGroups = groupDao.getByGroupType(AppGroupModel.GROUP_TYPE_WHITELIST).map { AppGroupItem(it, it.appInfoList) }
            // 加载黑名单分组
            setDefaultGroupForType(AppGroupModel.GROUP_TYPE_BLACKLIST)
            val blacklistGroups = groupDao.getByGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST).map { AppGroupItem(it, it.appInfoList) }

            withContext(Dispatchers.Main) {
                whitelistAdapter.updateGroups(whitelistGroups)
                blacklistAdapter.updateGroups(blacklistGroups)
            }
        }
    }

    private fun openGroupDetail(groupItem: AppGroupItem) {
        AppGroupDetailActivity.launch(this, groupItem.group.id, groupItem.group.groupType)
    }

    private fun onWhitelistAddRequested() {
        checkAndAddWhitelist()
    }

    private fun onWhitelistMenuRequested(groupItem: AppGroupItem, anchor: View) {
        showGroupMenu(groupItem, anchor)
    }

    private fun openGroupDetailItem(groupItem: AppGroupItem) {
        AppGroupDetailActivity.launch(this, groupItem.group.id, groupItem.group.groupType)
    }

    private fun onBlacklistAddRequested() {
        checkAndAddBlacklist()
    }

    private fun onBlacklistMenuRequested(groupItem: AppGroupItem, anchor: View) {
        showGroupMenu(groupItem, anchor)
    }

    /**
     * The set-default entry is hidden for a group that is already default. setGroupDefault repeats
     * this check on its own.
     */
    private fun showGroupMenu(groupItem: AppGroupItem, anchor: View) {
        val popupMenu = PopupMenu(this, anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_app_group, popupMenu.menu)

        if (groupItem.group.isDefault) {
            popupMenu.menu.findItem(R.id.action_set_default)?.isVisible = false
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            onGroupMenuItemClicked(groupItem, menuItem)
        }
        popupMenu.show()
    }

    /**
     * Returns true for the three known item ids, so the popup treats them as handled, and false
     * for any other id.
     */
    private fun onGroupMenuItemClicked(groupItem: AppGroupItem, menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_edit -> {
                AppGroupDetailActivity.launch(this, groupItem.group.id, groupItem.group.groupType)
                true
            }
            R.id.action_set_default -> {
                setGroupDefault(groupItem)
                true
            }
            R.id.action_delete -> {
                confirmDelete(groupItem)
                true
            }
            else -> false
        }
    }

    /**
     * 检查并添加黑名单（应用分类）
     */
    private fun checkAndAddBlacklist() {
        // The count and the limit are read on IO, and the comparison runs on main. With a limit of
        // 5, a count of 5 shows the toast and a count of 4 opens the detail screen with group id
        // 0L and the blacklist type.
        MainScope().launch(Dispatchers.IO) {
            val count = groupDao.countByGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST)
            val limit = AppSetting.BlacklistGroupLimit.instance.value
            withContext(Dispatchers.Main) {
                if (count >= limit) {
                    showToast("应用分类最多创建" + limit + "个")
                } else {
                    AppGroupDetailActivity.launch(this@AppGroupManagerActivity, 0L, AppGroupModel.GROUP_TYPE_BLACKLIST)
                }
            }
        }
    }

    /**
     * 检查并添加白名单分组
     */
    private fun checkAndAddWhitelist() {
        // Uses the same count-against-limit flow as the blacklist add, but with the whitelist type
        // and the whitelist limit.
        MainScope().launch(Dispatchers.IO) {
            val count = groupDao.countByGroupType(AppGroupModel.GROUP_TYPE_WHITELIST)
            val limit = AppSetting.WhitelistGroupLimit.instance.value
            withContext(Dispatchers.Main) {
                if (count >= limit) {
                    showToast("始终可用白名单分类最多创建" + limit + "个")
                } else {
                    AppGroupDetailActivity.launch(this@AppGroupManagerActivity, 0L, AppGroupModel.GROUP_TYPE_WHITELIST)
                }
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun confirmDelete(groupItem: AppGroupItem) {
        AlertDialog.Builder(this)
                .setTitle("删除分类")
                .setMessage("确定要删除这个分类吗？")
                .setPositiveButton("删除") { dialog, which -> confirmDeleteGroup(groupItem, dialog, which) }
                .setNegativeButton("取消", null)
                .show()
    }

    /**
     * The dialog and the button index are ignored, and the delete runs right away.
     */
    private fun confirmDeleteGroup(groupItem: AppGroupItem, dialog: DialogInterface, which: Int) {

        deleteGroup(groupItem)
    }
    /**
     * 删除分组；同类型中仅剩的默认分组不可删除
     */
    private fun deleteGroup(groupItem: AppGroupItem) {
        // A default group is refused only when it is the only group of its type. For example, a
        // default group with count 3 is deleted, and then setDefaultGroupForType promotes the
        // first remaining group. With count 1, only the toast is shown and nothing is deleted.
        MainScope().launch(Dispatchers.IO) {
            val groupType = groupItem.group.groupType
            val count = groupDao.countByGroupType(groupType)
            if (groupItem.group.isDefault && count <= 1) {
                withContext(Dispatchers.Main) { showToast("默认分类不可删除") }
                return@launch
            }
            groupDao.deleteById(groupItem.group.id)
            // 确保同类型中始终存在一个默认分类
            setDefaultGroupForType(groupType)
            withContext(Dispatchers.Main) {
                // loadData is started from the main thread here, but it launches its own IO
                // coroutine for the reads.
                loadData()
            }
        }
    }

    /**
     * 确保指定类型存在默认分类
     */
    private fun setDefaultGroupForType(type: Int) {
        // All DAO calls here run synchronously, so this must be called off the main thread, and
        // every caller in this class calls it from an IO coroutine. If a default already exists,
        // nothing changes. If the type has no groups, firstOrNull returns null and the method
        // returns without writing. Clearing before setting leaves the chosen first model as the
        // type's only flagged group.
        if (groupDao.getDefaultByGroupType(type) != null) return
        val firstModel = groupDao.getByGroupType(type).firstOrNull() ?: return
        groupDao.clearDefaultByGroupType(type)
        groupDao.setDefaultById(firstModel.id)
    }

    /**
     * 将指定分类设为同类型中的默认分类
     */
    private fun setGroupDefault(groupItem: AppGroupItem) {
        // A group that is already default returns before any coroutine or DAO write. Otherwise the
        // old default of the same type is cleared before this group's id is set.
        if (groupItem.group.isDefault) return
        MainScope().launch(Dispatchers.IO) {
            // 同类型分类取消旧默认
            groupDao.clearDefaultByGroupType(groupItem.group.groupType)
            // 设当前分类为默认
            groupDao.setDefaultById(groupItem.group.id)
            withContext(Dispatchers.Main) {
                loadData()
            }
        }
    }

    /**
     * An empty launcherName shows the not-set text. Otherwise the package label is looked up, and
     * the raw package name is shown when getAppInfo returns null.
     */
    private fun updateDesktopLabel() {
        val pkg = AppSetting.launcherName
        if (pkg.isEmpty()) {
            binding.tvLauncherName.text = "桌面：未设置"
            return
        }
        val appInfo = PackageUtils.getInstance().getAppInfo(pkg)
        val label = appInfo?.packageLabel ?: pkg
        binding.tvLauncherName.text = "桌面：" + label
    }
}
