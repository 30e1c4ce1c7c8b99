/*
 * Lets the user pick one of four app-usage filter modes, kept as an integer in the companion, and
 * delete the last seven days of non-media usage records. initView first checks the radio button
 * that matches the stored mode. It then attaches a listener that writes a new mode and shows a
 * toast only when the value actually changes. The clear button opens a confirmation dialog. Its OK
 * button runs the deletion on an IO coroutine, resets the AppTimeDataManager cache and reports the
 * result on the main thread.
 */
package com.obteza.child.dashboard.activity

import android.content.Context
import android.content.Intent
import com.obteza.child.R
import com.obteza.child.databinding.ActivityDashboardSettingBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.DateUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.ToastUtils
import kotlinx.coroutines.launch
import app.viewbinding.ActivityBindingDelegate

class DashboradSettingActivity : BaseActivity(R.layout.activity_dashboard_setting) {
    companion object {
        /**
         * Held through PreferenceDelegate under key "appUseFilterType" with default 0; the code
         * here only ever writes 0 to 3.
         */
        var appUseFilterType: Int by PreferenceDelegate("appUseFilterType", 0)

        fun startSettingActivity(context: Context) {
            context.startActivity(Intent(context, DashboradSettingActivity::class.java))
        }
    }

    private val binding: ActivityDashboardSettingBinding by ActivityBindingDelegate(ActivityDashboardSettingBinding::class.java, this)

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }

        // Initialize RadioButton state based on current filter type
        when (appUseFilterType) {
            // These checks run before the group listener is attached below, so this initial sync
            // never shows the change toast; a stored value outside 0..3 matches no branch and
            // leaves no button checked here.
            0 -> {
                if (!binding.rbAppUseFilterType0.isChecked) {
                    binding.rbAppUseFilterType0.isChecked = true
                }
            }
            1 -> {
                if(!binding.rbAppUseFilterType1.isChecked)
                    binding.rbAppUseFilterType1.isChecked = true
            }
            2 -> {
                if(!binding.rbAppUseFilterType2.isChecked) {
                    binding.rbAppUseFilterType2.isChecked = true
                }
            }
            3 -> {
                if(!binding.rbAppUseFilterType3.isChecked) {
                    binding.rbAppUseFilterType3.isChecked = true
                }
            }
        }

        // Set up RadioButton selection listener
        binding.rgAppUseFilterType.setOnCheckedChangeListener{ radioGroup, i ->
            var hasChanged = false
            // Each branch writes only when the stored value differs, so selecting the already
            // stored mode leaves hasChanged false and shows no toast; an unknown id also changes
            // nothing.
            when (i) {
                R.id.rbAppUseFilterType0 -> {
                    if (appUseFilterType != 0) {
                        appUseFilterType = 0
                        hasChanged = true
                    }
                }
                R.id.rbAppUseFilterType1 -> {
                    if (appUseFilterType != 1) {
                        appUseFilterType = 1
                        hasChanged = true
                    }
                }
                R.id.rbAppUseFilterType2 -> {
                    if (appUseFilterType != 2) {
                        appUseFilterType = 2
                        hasChanged = true
                    }
                }
                R.id.rbAppUseFilterType3 -> {
                    if (appUseFilterType != 3) {
                        appUseFilterType = 3
                        hasChanged = true
                    }
                }
            }

            // Show confirmation message when user changes selection
            if (hasChanged) {
                // Nothing here reloads the statistics; the toast only confirms the stored mode
                // changed.
                ToastUtils.show(getString(R.string.modification_successful_manually_pull_down_refresh_statistics))
            }
        }

        // 清理最近7日使用记录按钮
        binding.btnClearRecent7Days.setOnClickListener {
            // Deletion only starts after the user confirms in showClearConfirmDialog.
            showClearConfirmDialog()
        }
    }

    /**
     * Cancel has a null listener and only dismisses; OK runs clearRecent7DaysAndReset. The message
     * joins the confirm text and the tip with a blank line between them.
     */
    private fun showClearConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.dashboard_setting_clear_recent_7days))
            .setMessage(
                getString(R.string.dashboard_setting_clear_recent_7days_confirm) + "\n\n" +
                        getString(R.string.dashboard_setting_clear_recent_7days_confirm_tip)
            )
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                clearRecent7DaysAndReset()
            }
            .show()
    }

    private fun clearRecent7DaysAndReset() {
        // Rolling window of 7 × 86,400,000 = 604,800,000 ms before now, not aligned to midnight.
        val startTimeStamp = DateUtils.getCurrentTime() - 7L * 24 * 60 * 60 * 1000
        // The database write runs on Dispatchers.IO, and every UI call switches back with
        // withContext(Main).
        kotlinx.coroutines.MainScope().launch(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val db = com.obteza.child.login.manager.LogDb.getInstance()
                val sqliteDb = db.openHelper.writableDatabase
                // Deletes rows stamped at or after the cutoff, unless their UseType is
                // "MediaPlay". With now = 1,000,000,000 ms the cutoff is 395,200,000, and rows
                // stamped before it are kept.
                sqliteDb.execSQL(
                    "DELETE FROM appUseHistoryTable WHERE StartTimeStamp >= ? AND UseType != ?",
                    arrayOf(startTimeStamp, "MediaPlay")
                )
                // Reached only if execSQL returns normally; when it throws, the cache is not
                // reset.
                com.obteza.child.appdata.AppTimeDataManager.resetCache()
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    ToastUtils.show(getString(R.string.dashboard_setting_clear_recent_7days_success))
                }
            } catch (e: Throwable) {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    ToastUtils.show(e.message ?: "清理失败")
                }
            }
        }
    }
}
