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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppGroupDetailActivity : BaseActivity(R.layout.activity_app_group_detail) {

    private val binding: ActivityAppGroupDetailBinding by ActivityBindingDelegate(ActivityAppGroupDetailBinding::class.java, this)
    private val groupDao = AppDb.groupDao()

    private var groupId: Long = 0
    private var groupType: Int = 0
    private val selectedPackages = mutableListOf<String>()

    private lateinit var adapter: AppBlackWhiteListAdapter

    override fun initView() {
        groupId = intent.getLongExtra("extra_group_id", 0L)
        groupType = intent.getIntExtra("extra_group_type", 0)

        setupRecyclerView()
        setupClickListeners()
        loadData()
    }

    private fun setupRecyclerView() {
        // The first row callback does nothing; the second opens the removal confirmation for that
        // row's app.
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
        MainScope().launch(Dispatchers.IO) {
            // A positive id means editing a stored group; the intent's default of 0 means creating
            // a new one.
            if (groupId > 0) {
                val group = groupDao.getById(groupId)
                if (group != null) {
                    // The stored type replaces the one from the intent, so the other-group picker
                    // filters by the saved group's type.
                    groupType = group.groupType
                    selectedPackages.clear()
                    selectedPackages.addAll(group.packageNameList)
                    val apps = group.appInfoList

                    withContext(Dispatchers.Main) {
                        binding.etGroupName.setText(group.groupName)
                        showAppList(apps)
                    }
                } else {
                    // A group that no longer exists closes the screen instead of showing an empty
                    // editor.
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    showAppList(emptyList())
                }
            }
        }
    }

    private fun saveGroup() {
        val name = binding.etGroupName.text.toString().trim()
        // Because of the trim, a whitespace-only name counts as empty and nothing is written.
        if (name.isEmpty()) {
            showToast("请输入分类名称")
            return
        }

        MainScope().launch(Dispatchers.IO) {
            // Existing groups only get the new name and package list. New groups take the current
            // groupType and sort order 0.
            if (groupId > 0) {
                val group = groupDao.getById(groupId)
                if (group != null) {
                    group.groupName = name
                    group.packageNameList = selectedPackages
                    // An existing group is written back through insert, and its return value is
                    // not needed because groupId is already set.
                    groupDao.insert(group)
                }
            } else {
                val newGroup = com.obteza.child.data.model.AppGroupModel().apply {
                    groupName = name
                    this.groupType = this@AppGroupDetailActivity.groupType
                    sortOrder = 0
                    packageNameList = selectedPackages
                }
                groupId = groupDao.insert(newGroup)
            }

            withContext(Dispatchers.Main) {
                finish()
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
        // The package is removed before launching, so the background lookup already sees the
        // shorter list.
        selectedPackages.remove(packageName)
        MainScope().launch(Dispatchers.IO) {
            val apps = getAppInfoFromPackageNames(selectedPackages)
            val generatedName = generateGroupName(apps)
            // The name field is read on the main thread because views belong to it.
            val currentName = withContext(Dispatchers.Main) {
                binding.etGroupName.text.toString().trim()
            }
            withContext(Dispatchers.Main) {
                showAppList(apps)
                // Fill in a generated name when none was entered
                if (currentName.isEmpty()) {
                    binding.etGroupName.setText(generatedName)
                }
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
        MainScope().launch(Dispatchers.IO) {
            groupDao.deleteById(groupId)
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    private fun showOtherGroupSelectDialog() {
        MainScope().launch(Dispatchers.IO) {
            val allGroups = groupDao.getByGroupType(groupType)
            // Only groups of the same type are offered, and the group being edited is left out.
            val otherGroups = allGroups.filter { it.id != groupId }
            val groupItems = otherGroups.map { group ->
                AppGroupItem(group, group.appInfoList)
            }
            withContext(Dispatchers.Main) {
                // Positions index into groupItems, which has the same order as the dialog labels.
                val selectedPositions = mutableSetOf<Int>()
                AlertDialog.Builder(this@AppGroupDetailActivity)
                    .setMultiChoiceItems(groupItems.map { it.group.groupName }.toTypedArray(), null) { _, which, isChecked ->
                        if (isChecked) selectedPositions.add(which) else selectedPositions.remove(which)
                    }
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        addGroupAppsToCurrent(groupItems, selectedPositions)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    private fun addGroupAppsToCurrent(groupItems: List<AppGroupItem>, selectedPositions: Set<Int>) {
        MainScope().launch(Dispatchers.IO) {
            // Packages from the chosen groups are appended in order, skipping ones already
            // present, so no duplicates are added. For example, current [a, b] plus a group with
            // [b, c] gives [a, b, c].
            groupItems.filterIndexed { index, _ -> index in selectedPositions }
                .flatMap { it.group.packageNameList }
                .forEach { if (it !in selectedPackages) selectedPackages.add(it) }
            val apps = getAppInfoFromPackageNames(selectedPackages)
            withContext(Dispatchers.Main) {
                showAppList(apps)
            }
        }
    }

    private suspend fun generateGroupName(apps: List<AppInfo>): String {
        // With no apps the fallback label is used. Otherwise the first app's name is used, so list
        // order decides the name.
        if (apps.isEmpty()) {
            return "未命名分类"
        }
        return withContext(Dispatchers.IO) {
            apps.first().appName
        }
    }

    private suspend fun getAppInfoFromPackageNames(packageNames: List<String>): List<AppInfo> {
        return withContext(Dispatchers.IO) {
            // A temporary model is built only to reuse its appInfoList lookup for these packages.
            AppGroupModel().apply { packageNameList = packageNames }.appInfoList
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showAppList(apps: List<AppInfo>) {
        // On empty input the adapter keeps its previous rows, which are only hidden behind the
        // empty view.
        if (apps.isEmpty()) {
            binding.rvApps.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
            return
        }
        binding.rvApps.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        adapter.setData(apps)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 must match the request code passed to AppSelectActivity.start in the add-app
        // handler.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            data.getStringArrayListExtra("extra_selected_packages")?.let { selected ->
                MainScope().launch(Dispatchers.IO) {
                    // The returned selection replaces the whole list rather than merging with it.
                    selectedPackages.clear()
                    selectedPackages.addAll(selected)
                    val apps = getAppInfoFromPackageNames(selectedPackages)
                    withContext(Dispatchers.Main) {
                        showAppList(apps)
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context, groupId: Long, groupType: Int) {
            val intent = Intent(context, AppGroupDetailActivity::class.java)
            // These keys must match the ones read in initView.
            intent.putExtra("extra_group_id", groupId)
            intent.putExtra("extra_group_type", groupType)
            context.startActivity(intent)
        }
    }
}
