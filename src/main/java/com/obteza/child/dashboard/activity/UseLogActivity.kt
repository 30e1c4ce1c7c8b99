/*
 * Shows a searchable list of device-usage records supplied by DashboardMgr. Each list the manager
 * emits through LiveData is filtered with the current search text. Typing re-filters the manager's
 * latest value. Both paths end in adapter.setNewData. A separate empty-state LiveData sets the
 * text of the adapter's empty view. Editor actions and the clear icon hide the keyboard and drop
 * focus; clearing the text also re-filters through the text watcher.
 */
package com.obteza.child.dashboard.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.dashboard.adapter.UseLogAdapter
import com.obteza.child.dashboard.manager.DashboardMgr
import com.obteza.child.databinding.ActivityUseLogBinding
import com.obteza.child.log.uselog.DeviceUseTable
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.view.CommonEmptyView
import app.viewbinding.ActivityBindingDelegate

class UseLogActivity : BaseActivity(R.layout.activity_use_log) {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, UseLogActivity::class.java))
        }
    }

    private val binding: ActivityUseLogBinding by ActivityBindingDelegate(ActivityUseLogBinding::class.java, this)
    /**
     * One adapter for the activity's lifetime; filtering replaces its data, not the adapter.
     */
    private val adapter = UseLogAdapter()
    private lateinit var emptyView: CommonEmptyView

    /**
     * Assigns only when a different adapter is attached, so repeated calls do not reset the
     * RecyclerView.
     */
    private fun setAdapterIfChanged(recyclerView: RecyclerView, newAdapter: RecyclerView.Adapter<*>) {
        if (recyclerView.adapter != newAdapter) {
            recyclerView.adapter = newAdapter
        }
    }

    /**
     * A null or empty key shows the list unfiltered, and a null list passes through as null.
     * Otherwise a record matches when the key appears, ignoring case, in msg, in useType, or in
     * value after three fixed phrases are removed from it. Text inside those removed phrases
     * therefore never matches value. For example, key "wifi" matches a msg containing "WiFi".
     */
    private fun filterUseLogs(searchKey: String?, useLogs: List<DeviceUseTable>?) {
        val filteredList = searchKey?.takeIf { it.isNotEmpty() }?.let { key ->
            useLogs?.filter { log ->
                log.value.replace("孩子端设备", "")
                    .replace("孩子端", "")
                    .replace("孩子设备", "")
                    .contains(key, true) ||
                log.msg.contains(key, true) ||
                log.useType.contains(key, true)
            }
        } ?: useLogs
        adapter.setNewData(filteredList)
    }

    override fun initView() {
        binding.toolbar.title = "使用记录"
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Must exist before setEmptyView and the empty-state observer use it; the lateinit would
        // throw if they ran first.
        emptyView = CommonEmptyView(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        setAdapterIfChanged(binding.recyclerView, adapter)
        adapter.setEmptyView(emptyView)

        // Applies the current search text, so fresh data keeps any filter the user has typed.
        DashboardMgr.getInstance().getUseLogs().observe(this) { useLogs ->
            filterUseLogs(binding.edtInput.text.toString(), useLogs)
        }

        DashboardMgr.getInstance().getEmptyStateLiveData().observe(this) { emptyState ->
            emptyState?.let {
                // first picks the setContent form that takes a retry callback; third gives the
                // text, or empty when null.
                if (it.first) {
                    emptyView.setContent(it.third.orEmpty(), retryCallback = {

                    })
                } else {
                    emptyView.setContent(it.third.orEmpty())
                }
            }
        }

        // The pull gesture is turned off; the list updates only through the LiveData.
        binding.swipeRefreshLayout.isEnabled = false

        // Returns true, consuming the event, only for the listed IME actions or an Enter key
        // event; anything else returns false so default handling continues.
        binding.edtInput.setOnEditorActionListener { textView, actionId, event ->
            // Close the keyboard when an IME action or Enter is pressed
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.edtInput.windowToken, 0)
                binding.edtInput.clearFocus()
                true
            } else {
                false
            }
        }

        binding.edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.apply {
                    // The clear icon is visible only while there is text.
                    ivIconClean.visibility = if (edtInput.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                // Uses the manager's last value, which is null before any emission; filterUseLogs
                // then hands null to the adapter.
                filterUseLogs(s.toString(), DashboardMgr.getInstance().getUseLogs().value)
            }
        })

        binding.ivIconClean.setOnClickListener {
            // Clearing fires afterTextChanged, which hides the icon and restores the full list.
            binding.edtInput.text.clear()
            // Close the keyboard when clear button is pressed
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.edtInput.windowToken, 0)
            binding.edtInput.clearFocus()
        }
    }
}
