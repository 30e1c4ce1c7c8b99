/*
 * Lets the user pick installed apps and returns their package names to the calling screen as an
 * activity result. Two background loads build the item lists: launchable apps sorted by screen
 * time over the last 24 hours, and all installed apps sorted by name. Whichever load finishes
 * second reuses the item objects the other already holds for the same package, so both lists share
 * one item per package. An empty search box shows the launchable list, and a query searches the
 * full list once it has more than one entry.
 */
package com.obteza.child.data.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteza.child.R
import com.obteza.child.appdata.AppTimeDataManager
import com.app.child.common.utils.PackageUtils
import com.obteza.child.data.adapter.AppSelectAdapter
import com.obteza.child.data.model.AppSelectItem
import com.obteza.child.databinding.ActivityAppSelectBinding
import com.briteto.permissionguidance.utils.PermissionUtils
import com.drabelia.mkbase.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewbinding.ActivityBindingDelegate

class AppSelectActivity : BaseActivity(R.layout.activity_app_select) {

    private val binding: ActivityAppSelectBinding by ActivityBindingDelegate(ActivityAppSelectBinding::class.java, this)
    private lateinit var adapter: AppSelectAdapter
    /**
     * Packages that start out selected; matched by exact package name when each load builds its
     * items.
     */
    private var preSelectedPackages: List<String> = emptyList()
    /**
     * Launchable apps in descending screen-time order; shown whenever the search query is empty.
     */
    private val showApps: MutableList<AppSelectItem> = mutableListOf()
    /**
     * Every installed app in name order; used as the search source once it holds more than one
     * item.
     */
    private val allApps: MutableList<AppSelectItem> = mutableListOf()
    /**
     * Cancelled in onDestroy, so a load still running cannot touch the views after the activity is
     * gone.
     */
    private val scope = MainScope()

    companion object {
        // The caller reads the chosen package names from the "extra_selected_packages" extra in
        // its result callback for requestCode.
        fun start(activity: Activity, requestCode: Int, preSelectedPackages: List<String>) {
            val intent = Intent(activity, AppSelectActivity::class.java).apply {
                putStringArrayListExtra("extra_pre_selected", ArrayList(preSelectedPackages))
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onInit() {
        // A missing extra leaves nothing preselected.
        preSelectedPackages = intent.getStringArrayListExtra("extra_pre_selected") ?: emptyList()

        setupRecyclerView()
        bindListeners()

        // app使用过的应用
        loadAllShowApps()
        // 所有应用
        loadAllApps()

        // loadAllApps has already run once at this point, and onPermissionGranted runs it again,
        // replacing allApps wholesale; on denial the first result stays.
        PermissionUtils.requestPermissionsWithCallbacks(
            this,
            false,
            { onPermissionGranted() },
            { onPermissionDenied() },
            "com.android.permission.GET_INSTALLED_APPS"
        )
    }

    private fun bindListeners() {
        binding.toolbar.setOnClickListener {
            onBackClicked(it)
        }

        binding.btnDone.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty query, which brings back the launchable list.
                val query = s?.toString() ?: ""
                filterApps(query)
            }
        })

        binding.ivClear.setOnClickListener {
            clearSearch(it)
        }

        // 软键盘处理
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action hides the keyboard and consumes the event; other actions
                // return false so default handling continues.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                true
            } else false
        }
    }

    fun onBackClicked(v: View) {
        finish()
    }

    fun onConfirmClicked(v: View) {
        confirmSelection() // 将选中的包名列表返回给调用页
    }

    fun clearSearch(v: View) {
        // Clearing the text fires afterTextChanged with an empty string, which restores the
        // launchable list.
        binding.etSearch.setText(null)
    }

    private fun onPermissionGranted() {
        // 权限允许，则获取清单应用
        loadAllApps()
    }

    private fun onPermissionDenied() {
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun loadAllApps() {
        scope.launch(Dispatchers.IO) {
            val packageNames = PackageUtils.getInstance().getAllPackageNames()
            // Packages whose info lookup returns null are dropped rather than shown as blank rows.
            val listAppInfo = packageNames
                .map { PackageUtils.getInstance().getAppInfo(it) }
                .filterNotNull()
            val selectedSet = preSelectedPackages.toSet()
            val listAppSelectItem = listAppInfo.map { app ->
                AppSelectItem(
                    app.packageName,
                    app.packageLabel,
                    app.drawable,
                    selectedSet.contains(app.packageName),
                )
            }.let { list ->
                if (list.size > 1) list.sortedWith(compareBy { it.appName }) else list
            }

            withContext(Dispatchers.Main){
                allApps.clear()
                // If showApps already holds an item for this package, that same object goes into
                // allApps, so a selection set through either list is seen by both.
                allApps.addAll(listAppSelectItem.map { item -> showApps.firstOrNull { it.packageName == item.packageName } ?: item })
                // Re-runs the current query so the visible list picks up the new data.
                filterApps(binding.etSearch.text.toString())
            }
        }
    }

    private fun loadAllShowApps() {
        scope.launch(Dispatchers.IO) {
            val packageNames = PackageUtils.getInstance().getLaunchablePackageNames()
            val listAppInfo = packageNames
                .map { PackageUtils.getInstance().getAppInfo(it) }
                .filterNotNull()
            val selectedSet = preSelectedPackages.toSet()
            // The window starts 86,400,000 ms (24 hours) before now; packages absent from the
            // timeline get 0 usage and sort last.
            val screenTimeline = AppTimeDataManager.getScreenTimeline(System.currentTimeMillis() - 24*60*60*1000L)

            val listAppSelectItem = listAppInfo.map { app ->
                AppSelectItem(
                    app.packageName,
                    app.packageLabel,
                    app.drawable,
                    selectedSet.contains(app.packageName),
                ).also { it.usageMs = screenTimeline.get(app.packageName) ?: 0L }
            }.let { list ->
                if (list.size > 1) list.sortedWith(compareByDescending { it.usageMs }) else list
            }

            withContext(Dispatchers.Main){
                showApps.clear()
                // Reuses the allApps object for this package and copies the fresh usage onto it,
                // keeping one shared item per package.
                showApps.addAll(listAppSelectItem.map { item -> allApps.firstOrNull { it.packageName == item.packageName }?.also { it.usageMs = item.usageMs } ?: item })
                filterApps(binding.etSearch.text.toString())
            }
        }
    }

    private fun confirmSelection() {
        // A shared item that is selected appears in both lists and is added twice here.
        val selectedApps: List<AppSelectItem> = buildList {
            addAll(showApps.filter { it.isSelected })
            addAll(allApps.filter { it.isSelected })
        }

        // Converting to a set collapses those duplicates, so a selected app listed in both lists
        // is returned once.
        val list = selectedApps.map { it.packageName }.toSet()
        // With nothing selected the screen stays open and no result is set.
        if (list.isEmpty()) {
            Toast.makeText(this, "请至少选择一个应用", Toast.LENGTH_SHORT).show()
            return
        }

        val resultIntent = Intent().apply {
            putStringArrayListExtra("extra_selected_packages", ArrayList(list))
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun setupRecyclerView() {
        adapter = AppSelectAdapter { app, position ->
            bindAppItem(app, position)
        }
        binding.rvApps.layoutManager = LinearLayoutManager(this)
        binding.rvApps.adapter = adapter
    }

    private fun bindAppItem(app: AppSelectItem, position: Int) {
    }

    private fun filterApps(query: String) {
        // The empty view is always hidden here, even when showApps is still empty.
        if (query.isEmpty()) {
            adapter.updateApps(showApps)
            updateEmptyState(false)
        } else {
            // While allApps has zero or one item, for example before its load finishes, the search
            // falls back to showApps.
            val targetApps: MutableList<AppSelectItem> = if (allApps.size <= 1) showApps else allApps

            // Case-insensitive substring match on either the label or the package name, so "chr"
            // matches "Chrome" and "com.android.chrome".
            val filteredApps = targetApps.filter {
                it.appName.lowercase().contains(query.lowercase()) ||
                        it.packageName.lowercase().contains(query.lowercase())
            }
            adapter.updateApps(filteredApps)
            updateEmptyState(filteredApps.isEmpty())
        }
    }

    /**
     * Switches between the list and the empty placeholder so exactly one of them is visible.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.rvApps.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
