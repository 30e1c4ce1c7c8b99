/*
 * Edits one app group: the screen either loads an existing group by id or starts an empty new one.
 * From there the user can add apps (from a picker or from other groups of the same type), remove
 * apps, rename, save or delete the group. The package names in selectedPackages are the working
 * state that most actions change or read. Database work runs on Dispatchers.IO inside uiScope,
 * then switches to Main to touch views. initView must run first, since it reads the intent extras
 * and creates the adapter; the companion accessors let top-level helpers reach the private state.
 */
package com.obteza.child.data.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.common.model.AppInfo
import com.obteza.child.data.adapter.AppBlackWhiteListAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.ActivityAppGroupDetailBinding
import com.obteza.child.login.manager.AppDb
import com.drabelia.mkbase.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppGroupDetailActivity : BaseActivity(R.layout.activity_app_group_detail) {

    private val binding: ActivityAppGroupDetailBinding by ActivityBindingDelegate(ActivityAppGroupDetailBinding::class.java, this)
    private val groupDao = AppDb.groupDao()

    /**
     * 0 means no stored group yet; loadData and saveGroup treat only a positive id as an existing
     * group.
     */
    private var groupId: Long = 0
    private var groupType: Int = AppGroupModel.GROUP_TYPE_WHITELIST
    /**
     * Package names of the apps now in the group: filled by loadData, shrunk by deleteApp, passed
     * as the exclusion list to the picker and written as the group's package list on save.
     */
    private val selectedPackages = mutableListOf<String>()

    private lateinit var adapter: AppBlackWhiteListAdapter

    /**
     * Cancelled in onDestroy, so coroutines launched here do not outlive the screen.
     */
    private val uiScope = MainScope()

    override fun initView() {
        // These keys must match the ones written by launch in the companion object.
        groupId = intent.getLongExtra("extra_group_id", 0L)
        groupType = intent.getIntExtra("extra_group_type", AppGroupModel.GROUP_TYPE_WHITELIST)

        setupRecyclerView()
        setupClickListeners()
        loadData()
    }

    private fun setupRecyclerView() {
        // The first callback is left empty; only the second, which receives the tapped app, is
        // used, to confirm removal.
        adapter = AppBlackWhiteListAdapter(mutableListOf(),
            { },
            { app, _ ->
                showDeleteAppDialog(app.packageName)
            }
        )

        binding.rvApps.layoutManager = LinearLayoutManager(this)
        binding.rvApps.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.toolbar.setOnClickListener {
            finish()
        }

        binding.tvAddApp.setOnClickListener {
            val excludePackages = selectedPackages.toList()
            // Request code 1001 must match the check in onActivityResult; the current selection is
            // passed so the picker can leave out apps already in the group.
            AppSelectActivity.start(this, 1001, excludePackages)
        }

        binding.tvAddFromGroup.setOnClickListener {
            showOtherGroupSelectDialog()
        }

        binding.btnSave.setOnClickListener {
            saveGroup()
        }

        binding.tvDelete.setOnClickListener {
            showDeleteGroupDialog()
        }
    }

    private fun loadData() {
        uiScope.launch(Dispatchers.IO) {
            // An id of 0 (the default when the extra is absent) goes to the new-group branch
            // without any database read.
            if (groupId > 0) {
                val group = groupDao.getById(groupId)
                if (group != null) {
                    // The stored type replaces the one from the intent, so later lookups such as
                    // showOtherGroupSelectDialog use the group's own type.
                    groupType = group.groupType
                    selectedPackages.clear()
                    selectedPackages.addAll(group.packageNameList)
                    val apps = group.appInfoList

                    // Views are touched only after switching back to Main; the helper receives the
                    // loaded group and its app list.
                    withContext(Dispatchers.Main) {
                        showEditedGroup(this@AppGroupDetailActivity, group, apps)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showCategoryMissing(this@AppGroupDetailActivity)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    showNewGroup(this@AppGroupDetailActivity)
                }
            }
        }
    }

    private fun saveGroup() {
        val name = binding.etGroupName.text.toString().trim()
        // A blank or whitespace-only name stops the save before any database work.
        if (name.isEmpty()) {
            showToast("请输入分类名称")
            return
        }

        uiScope.launch(Dispatchers.IO) {
            // If getById returns null here, nothing is written, yet the success notice below still
            // runs.
            if (groupId > 0) {
                val group = groupDao.getById(groupId)
                if (group != null) {
                    group.groupName = name
                    // Only the name and package list change; the stored type and sort order are
                    // kept.
                    group.packageNameList = selectedPackages
                    groupDao.insert(group)
                }
            } else {
                val newGroup = com.obteza.child.data.model.AppGroupModel().apply {
                    groupName = name
                    this.groupType = this@AppGroupDetailActivity.groupType
                    sortOrder = 0
                    packageNameList = selectedPackages
                }
                // The returned id is kept, so a second save, when that id is positive, takes the
                // update branch instead of inserting another group.
                groupId = groupDao.insert(newGroup)
            }

            withContext(Dispatchers.Main) {
                showSaveSuccess(this@AppGroupDetailActivity)
            }
        }
    }

    private fun showDeleteAppDialog(packageName: String) {
        AlertDialog.Builder(this)
            .setTitle("删除应用")
            .setMessage("确定要从分类中移除这个应用吗？")
            .setPositiveButton("删除") { _, _ ->
                deleteApp(packageName)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun deleteApp(packageName: String) {
        // The removal happens on the main thread before the coroutine starts, so the background
        // load below already sees the shorter list.
        selectedPackages.remove(packageName)
        uiScope.launch(Dispatchers.IO) {
            val apps = loadAppInfosFromPackageNames(selectedPackages)
            val generatedName = generateGroupName(apps)
            // The name is read on Main because it comes from a view; it is then passed with the
            // generated name to deleteAppResultNotice.
            val currentName = withContext(Dispatchers.Main) {
                currentNameText(this@AppGroupDetailActivity)
            }
            withContext(Dispatchers.Main) {
                deleteAppResultNotice(this@AppGroupDetailActivity, apps, currentName, generatedName)
            }
        }
    }

    private fun showDeleteGroupDialog() {
        AlertDialog.Builder(this)
            .setTitle("删除分类")
            .setMessage("确定要删除这个分类吗？")
            .setPositiveButton("删除") { _, _ ->
                deleteGroup()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun deleteGroup() {
        uiScope.launch(Dispatchers.IO) {
            groupDao.deleteById(groupId)
            withContext(Dispatchers.Main) {
                deleteGroupSuccess(this@AppGroupDetailActivity)
            }
        }
    }

    private fun showOtherGroupSelectDialog() {
        uiScope.launch(Dispatchers.IO) {
            val allGroups = groupDao.getByGroupType(groupType)
            // Only groups of the same type are offered, minus the one being edited, so a group
            // cannot merge apps from itself.
            val otherGroups = allGroups.filter { it.id != groupId }
            val groupItems = otherGroups.map { group ->
                AppGroupItem(group, group.appInfoList)
            }
            withContext(Dispatchers.Main) {
                OtherGroupSelectDialog(groupItems, this@AppGroupDetailActivity).show()
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showAppList(apps: List<AppInfo>) {
        // An empty list hides the RecyclerView and shows the empty hint; the adapter is not
        // updated then, so it keeps its previous items while hidden.
        if (apps.isEmpty()) {
            binding.rvApps.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
            return
        }
        binding.rvApps.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        adapter.updateApps(apps)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending loads and saves are cancelled at their next suspension point, such as the switch
        // back to Main, so they do not update views of a finished screen.
        uiScope.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick for request 1001 that carries data is handled; a cancelled pick
        // leaves the selection unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // A missing list extra ends here with no work.
            data.getStringArrayListExtra("extra_selected_packages")?.let { selected ->
                uiScope.launch(Dispatchers.IO) {
                    // The returned packages are merged into the selection, within the app limit.
                    addPackagesFromResult(this@AppGroupDetailActivity, ArrayList<String?>(selected))
                }
            }
        }
    }

    companion object {
        /**
         * Passing groupId 0 opens the screen for a new group of the given type.
         */
        fun launch(context: Context, groupId: Long, groupType: Int) {
            val intent = Intent(context, AppGroupDetailActivity::class.java)
            intent.putExtra("extra_group_id", groupId)
            intent.putExtra("extra_group_type", groupType)
            context.startActivity(intent)
        }

        // 供拆分出的辅助函数访问本页面
        fun getSelectedPackages(activity: AppGroupDetailActivity) = activity.selectedPackages
        fun showToastFromActivity(activity: AppGroupDetailActivity, message: String) = activity.showToast(message)
        /**
         * A null list becomes empty and null entries are dropped, so a null input shows the empty
         * hint.
         */
        fun showAppListFromActivity(activity: AppGroupDetailActivity, apps: List<AppInfo?>?) = activity.showAppList(apps.orEmpty().filterNotNull())
        fun getBindingFor(activity: AppGroupDetailActivity) = activity.binding
        fun getGroupType(activity: AppGroupDetailActivity) = activity.groupType
        suspend fun getAppInfoFromPackageNamesAsync(activity: AppGroupDetailActivity, packageNames: List<String>) = loadAppInfosFromPackageNames(packageNames)
        suspend fun generateGroupNameAsync(activity: AppGroupDetailActivity, apps: List<AppInfo>) = generateGroupName(apps)
        fun addAppsToCurrentGroup(activity: AppGroupDetailActivity, groupItems: List<AppGroupItem>, selectedIds: Set<Long>) {
            // Runs in the activity's own scope, so the merge is cancelled together with the
            // screen.
            activity.uiScope.launch(Dispatchers.IO) { addGroupAppsToCurrent(activity, groupItems, selectedIds) }
        }
    }
}
