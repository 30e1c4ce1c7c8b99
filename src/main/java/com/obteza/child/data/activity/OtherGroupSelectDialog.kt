/*
 * Shows the other groups in a bottom sheet so the user can pick some, then hands the picks to
 * AppGroupDetailActivity.addAppsToCurrentGroup. The show method builds the view, creates a fresh
 * set of selected group ids, and gives that same set to both the adapter and the confirm handler.
 * Cancel only closes the sheet, while confirm passes the whole group list and the set, then closes
 * it.
 */
package com.obteza.child.data.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteza.child.data.adapter.GroupSelectAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.databinding.DialogGroupSelectBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 显示其他分组选择弹窗
 */
class OtherGroupSelectDialog(
    private val groupItems: List<AppGroupItem>,
    private val activity: AppGroupDetailActivity
) {
    
    fun show() {
        // With no groups, a toast appears and the method returns before anything is inflated, so
        // no dialog is created.
        if (groupItems.isEmpty()) {
            AppGroupDetailActivity.showToastFromActivity(activity, "暂无其他分类")
            return
        }
        
        val binding = DialogGroupSelectBinding.inflate(activity.layoutInflater)
        binding.tvDialogTitle.text = "选择分类"
        
        // 创建一个简单的选择状态集合，存储用户选中的分组
        val selectedGroups = mutableSetOf<Long>()
        
        // The adapter gets the very set instance the confirm listener reads later, so both share
        // one selection state.
        val adapter = GroupSelectAdapter(
            groupItems,
            selectedGroups
        )
        
        binding.rvGroups.layoutManager = LinearLayoutManager(activity)
        binding.rvGroups.adapter = adapter
        
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        
        // 设置按钮点击事件
        binding.btnCancel.setOnClickListener { dismissDialog(dialog, it) }
        // Each call to show() starts from a new empty set, so picks from an earlier opening do not
        // carry over.
        binding.btnConfirm.setOnClickListener { confirmSelection(activity, groupItems, selectedGroups, dialog, it) }
        binding.btnEditGroups.visibility = View.GONE // 隐藏编辑按钮
        
        dialog.show()
        // 弹窗显示后直接完全展开，并跳过折叠状态
        val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
        // If the sheet container isn't found, the sheet keeps its default behaviour; otherwise it
        // opens fully and dragging down hides it instead of collapsing it.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }
    
    companion object {
        private val dismissDialog: (BottomSheetDialog, android.view.View) -> Unit = { dialog, _ ->
            dialog.dismiss()
        }

        private fun confirmSelection(
            activity: AppGroupDetailActivity,
            groupItems: List<AppGroupItem>,
            selectedGroups: Set<Long>,
            dialog: BottomSheetDialog,
            @Suppress("unused") view: android.view.View
        ) {
            // The dismiss comes only after the call returns, so the sheet stays open while the
            // call runs.
            AppGroupDetailActivity.addAppsToCurrentGroup(activity, groupItems, selectedGroups)
            dialog.dismiss()
        }
    }
}
