/*
 * Edits two package-name lists, a whitelist and a blacklist, and only one of them is active at a
 * time, chosen by listType. onInit fills both lists from the launching intent and wires the
 * screen. Adding from the app picker, adding whole groups from the database and removing one app
 * all change the active list in place and then call loadApps, which looks up app info off the main
 * thread and refills the adapter. saveResult returns both lists through setResult, so the caller
 * must start this screen for a result, as start does.
 */
package com.obteza.child.home.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.usage.db.AppGroupDao
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.data.activity.AppGroupManagerActivity
import com.obteza.child.data.activity.AppSelectActivity
import com.obteza.child.data.adapter.AppBlackWhiteListAdapter
import com.obteza.child.data.adapter.GroupSelectAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.ActivityLockTaskAppManageBinding
import com.obteza.child.databinding.DialogGroupSelectBinding
import com.obteza.child.login.manager.AppDb
import com.app.child.common.utils.PackageUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabelia.mkbase.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockTaskAppManageActivity : BaseActivity(R.layout.activity_lock_task_app_manage) {

    private val binding: ActivityLockTaskAppManageBinding by ActivityBindingDelegate(ActivityLockTaskAppManageBinding::class.java, this)
    /**
     * Read only by showGroupSelectDialog, which loads the groups on the IO dispatcher.
     */
    private val repository: AppGroupDao = AppDb.groupDao()

    /**
     * 0 means whitelist and any other value means blacklist, because every check tests only for 0.
     */
    private var listType = 0
    /**
     * When false, the other list type's radio button is hidden and no change listener is set, so
     * listType keeps its launch value.
     */
    private var allowSwitchMode = true
    private val whitelist = mutableListOf<String>()
    private val blacklist = mutableListOf<String>()
    private lateinit var adapter: AppBlackWhiteListAdapter

    /**
     * Returns the live list, not a copy, so callers change whichever list listType selects at the
     * moment of the call.
     */
    private fun getCurrentList(): MutableList<String> {
        return if (listType == 0) whitelist else blacklist
    }

    /**
     * Group packages go into a set first, so a package in two selected groups is added once. The
     * active list is picked only after the IO step, so a mode switch in between sends the apps to
     * the new list. For example, groups {A,B} and {B,C} added to [B] give [B, A, C].
     */
    private fun addGroupApps(groupItems: List<AppGroupItem>, selectedIds: Set<Long>) {
        MainScope().launch(Dispatchers.IO) {
            val appPackages = mutableSetOf<String>()
            val selectedGroups = groupItems.filter { it.group.id in selectedIds }
            selectedGroups.forEach { groupItem ->
                groupItem.apps.forEach { app -> appPackages.add(app.packageName) }
            }
            withContext(Dispatchers.Main) {
                val currentList = getCurrentList()
                appPackages.forEach { packageName ->
                    if (!currentList.contains(packageName)) {
                        currentList.add(packageName)
                    }
                }
                loadApps()
            }
        }
    }

    private fun loadApps() {
        // The copy is taken on the main thread so the background mapping never reads a list that
        // is being changed meanwhile.
        val packages = ArrayList(getCurrentList())
        MainScope().launch(Dispatchers.IO) {
            // A package whose lookup throws is only left off the screen. It stays in the list, so
            // it is still saved and still keeps the empty hint hidden.
            val appInfos = packages.mapNotNull {
                try {
                    PackageUtils.getInstance().getAppInfo(it)
                } catch (e: Exception) {
                    null
                }
            }
            withContext(Dispatchers.Main) {
                adapter.updateApps(appInfos)
                updateEmptyHint()
            }
        }
    }

    private fun updateEmptyHint() {
        binding.tvEmptyHint.visibility = if (getCurrentList().isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only groups whose type matches the active list are offered. With none, a toast is shown and
     * no sheet opens.
     */
    private fun showGroupSelectDialog() {
        MainScope().launch(Dispatchers.IO) {
            val groupItems = repository.getByGroupType(if (listType == 0) AppGroupModel.GROUP_TYPE_WHITELIST else AppGroupModel.GROUP_TYPE_BLACKLIST).map { AppGroupItem(it, it.appInfoList) }
            withContext(Dispatchers.Main) {
                if (groupItems.isEmpty()) {
                    showToast("暂无${if (listType == 0) "白名单" else "黑名单"}分类，请先创建")
                    return@withContext
                }
                val bottomSheetBinding = DialogGroupSelectBinding.inflate(layoutInflater).apply {
                    tvDialogTitle.text = "选择${if (listType == 0) "白名单" else "黑名单"}分类"
                }
                // This set is shared with GroupSelectAdapter and read by the confirm button, so
                // whatever the adapter puts in it decides which groups get added.
                val selectedGroupIds = mutableSetOf<Long>()
                val groupAdapter = GroupSelectAdapter(groupItems, selectedGroupIds)
                bottomSheetBinding.rvGroups.layoutManager = LinearLayoutManager(this@LockTaskAppManageActivity)
                bottomSheetBinding.rvGroups.adapter = groupAdapter
                val bottomSheetDialog = BottomSheetDialog(this@LockTaskAppManageActivity).apply {
                    setContentView(bottomSheetBinding.root)
                }
                bottomSheetBinding.btnCancel.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetBinding.btnConfirm.setOnClickListener {
                    addGroupApps(groupItems, selectedGroupIds)
                    bottomSheetDialog.dismiss()
                }
                // Opening the group manager closes the sheet without adding anything.
                bottomSheetBinding.btnEditGroups.setOnClickListener {
                    AppGroupManagerActivity.launch(this@LockTaskAppManageActivity)
                    bottomSheetDialog.dismiss()
                }
                // Forcing the expanded state with skipCollapsed opens the sheet at full height,
                // and dragging it down dismisses it instead of stopping at a peek height.
                bottomSheetDialog.show()
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }
        }
    }

    /**
     * With an empty list no dialog is shown. Clearing empties only the active list, and the other
     * list is still returned by saveResult.
     */
    private fun confirmClearAll() {
        if (getCurrentList().isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定要清空所有应用吗？")
            .setPositiveButton("确定") { _, _ -> 
                getCurrentList().clear()
                // The adapter is emptied directly because there is nothing left to look up.
                adapter.updateApps(emptyList())
                updateEmptyHint()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Sends the final listType, both lists, and a copy of the active list under
     * EXTRA_PACKAGE_LIST, so a caller can read either form. The copies are needed because
     * putStringArrayListExtra takes an ArrayList.
     */
    private fun saveResult() {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_LIST_TYPE, listType)
            putStringArrayListExtra(EXTRA_WHITELIST_PACKAGES, ArrayList(whitelist))
            putStringArrayListExtra(EXTRA_BLACKLIST_PACKAGES, ArrayList(blacklist))
            putStringArrayListExtra(EXTRA_PACKAGE_LIST, ArrayList(getCurrentList()))
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker result is handled. New names are appended and duplicates are skipped, so
        // existing entries keep their places.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_APPS) {
            val selectedPackages = data?.getStringArrayListExtra(EXTRA_SELECTED_PACKAGES)
            if (selectedPackages != null) {
                val currentList = getCurrentList()
                selectedPackages.forEach { packageName ->
                    if (!currentList.contains(packageName)) {
                        currentList.add(packageName)
                    }
                }
                loadApps()
            }
        }
    }

    private fun showToast(s: String) {
        Toast.makeText(this@LockTaskAppManageActivity, s, Toast.LENGTH_SHORT).show()
    }

    override fun onInit() {
        // When the extras are absent, the screen defaults to the whitelist with switching allowed.
        listType = intent.getIntExtra(EXTRA_LIST_TYPE, 0)
        allowSwitchMode = intent.getBooleanExtra(EXTRA_ALLOW_SWITCH_MODE, true)
        // 优先从单独的白名单和黑名单列表获取
        val passedWhitelist = intent.getStringArrayListExtra(EXTRA_WHITELIST_PACKAGES)
        val passedBlacklist = intent.getStringArrayListExtra(EXTRA_BLACKLIST_PACKAGES)
        val allowList = intent.getStringArrayListExtra(EXTRA_PACKAGE_LIST)
        // If either separate list extra is present, both lists are reset and a missing one stays
        // empty. EXTRA_PACKAGE_LIST is used only when neither is present, and it fills only the
        // list matching listType. start always sends both separate lists.
        if (passedWhitelist != null || passedBlacklist != null) {
            whitelist.clear()
            blacklist.clear()
            passedWhitelist?.let { whitelist.addAll(it) }
            passedBlacklist?.let { blacklist.addAll(it) }
        } else if (allowList != null) {
            if (listType == 0) {
                whitelist.clear()
                whitelist.addAll(allowList)
            } else {
                blacklist.clear()
                blacklist.addAll(allowList)
            }
        }
        // The initial check happens before the listener is attached, so it does not trigger
        // loadApps through the listener.
        if (listType == 0) {
            binding.rgListType.check(R.id.rb_whitelist)
        } else {
            binding.rgListType.check(R.id.rb_blacklist)
        }
        if (!allowSwitchMode) {
            binding.rgListType.visibility = View.VISIBLE
            if (listType == 0) {
                binding.rbWhitelist.visibility = View.VISIBLE
                binding.rbBlacklist.visibility = View.GONE
            } else {
                binding.rbWhitelist.visibility = View.GONE
                binding.rbBlacklist.visibility = View.VISIBLE
            }
        } else {
            binding.rgListType.visibility = View.VISIBLE
            // rb_whitelist maps to 0 and any other id maps to 1. Switching only changes which list
            // is shown and edited, never the lists themselves.
            binding.rgListType.setOnCheckedChangeListener { _, checkedId ->
                listType = if (checkedId == R.id.rb_whitelist) 0 else 1
                loadApps()
            }
        }
        // Removal is by package name from the active list. The first callback does nothing.
        adapter = AppBlackWhiteListAdapter(mutableListOf(), {}) { app, _ ->
            getCurrentList().remove(app.packageName)
            loadApps()
            updateEmptyHint()
        }
        binding.appsList.layoutManager = LinearLayoutManager(this)
        binding.appsList.adapter = adapter
        binding.addFromGroupButton.setOnClickListener { showGroupSelectDialog() }
        // The picker receives the live active list, and its choices come back through
        // onActivityResult.
        binding.addAppButton.setOnClickListener {
            AppSelectActivity.start(
                this, 
                REQUEST_SELECT_APPS, 
                getCurrentList()
            )
        }
        // This first load must come after the adapter is assigned, because loadApps uses the
        // lateinit adapter.
        loadApps()
        // Leaving by the toolbar sets no result, so the caller gets RESULT_CANCELED and no lists.
        binding.toolbar.setOnClickListener { finish() }
        binding.deleteButton.setOnClickListener { confirmClearAll() }
        binding.saveButton.setOnClickListener { saveResult() }
    }

    companion object {
        private const val EXTRA_LIST_TYPE = "extra_list_type"
        private const val EXTRA_WHITELIST_PACKAGES = "extra_whitelist_packages"
        private const val EXTRA_BLACKLIST_PACKAGES = "extra_blacklist_packages"
        private const val EXTRA_ALLOW_SWITCH_MODE = "extra_allow_switch_mode"
        private const val EXTRA_PACKAGE_LIST = "extra_package_list"
        private const val EXTRA_SELECTED_PACKAGES = "extra_selected_packages"
        /**
         * onActivityResult handles only this request code.
         */
        private const val REQUEST_SELECT_APPS = 2001

        /**
         * The result is delivered to context's onActivityResult with requestCode. Both lists are
         * always sent, so onInit takes its first branch.
         */
        fun start(context: Activity, listType: Int, whitelist: List<String>, 
                  blacklist: List<String>, requestCode: Int, allowSwitchMode: Boolean = true) {
            val intent = Intent(context, LockTaskAppManageActivity::class.java).apply {
                putExtra(EXTRA_LIST_TYPE, listType)
                putStringArrayListExtra(EXTRA_WHITELIST_PACKAGES, ArrayList(whitelist))
                putStringArrayListExtra(EXTRA_BLACKLIST_PACKAGES, ArrayList(blacklist))
                putExtra(EXTRA_ALLOW_SWITCH_MODE, allowSwitchMode)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }
}
