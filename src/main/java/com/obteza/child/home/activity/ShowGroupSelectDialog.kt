/*
 * Builds a bottom-sheet dialog that lists the groups; the same id set is given to the adapter and,
 * on confirm, to addGroupAppsToList. Cancel only closes the sheet, while the edit button opens the
 * group manager and closes it. With no groups, a toast is shown instead of the dialog.
 */
package com.obteza.child.home.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteza.child.data.activity.AppGroupManagerActivity
import com.obteza.child.data.adapter.GroupSelectAdapter
import com.obteza.child.data.model.AppGroupItem
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.databinding.DialogGroupSelectBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 显示分组选择对话框
 * @param groupItems 分组列表
 * @param groupType 0=白名单, 其他=黑名单
 */
internal suspend fun showGroupSelectDialog(
    groupItems: List<AppGroupItem>,
    activity: LockTaskSettingActivity,
    groupType: Int
) {
    if (groupItems.isEmpty()) {
        // The whitelist type gets the whitelist label; any other value reads as blacklist.
        val typeName = if (groupType == AppGroupModel.GROUP_TYPE_WHITELIST) "白名单" else "黑名单"
        activity.showToast("暂无${typeName}分类，请先创建")
        return
    }

    // 创建对话框绑定
    val dialogBinding = DialogGroupSelectBinding.inflate(activity.layoutInflater)

    // 设置标题
    val typeName = if (groupType == AppGroupModel.GROUP_TYPE_WHITELIST) "白名单" else "黑名单"
    dialogBinding.tvDialogTitle.text = "选择${typeName}分类"

    // 选中的分组ID集合
    val selectedGroupIds = mutableSetOf<Long>()

    // 创建适配器
    val adapter = GroupSelectAdapter(groupItems, selectedGroupIds)
    dialogBinding.rvGroups.layoutManager = LinearLayoutManager(activity)
    dialogBinding.rvGroups.adapter = adapter

    // 创建BottomSheetDialog
    val dialog = BottomSheetDialog(activity)
    dialog.setContentView(dialogBinding.root)

    // 设置按钮点击
    dialogBinding.btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    dialogBinding.btnConfirm.setOnClickListener {
        activity.addGroupAppsToList(groupItems, selectedGroupIds, groupType)
        dialog.dismiss()
    }

    dialogBinding.btnEditGroups.setOnClickListener {
        AppGroupManagerActivity.launch(activity)
        dialog.dismiss()
    }

    // 显示并完全展开
    dialog.show()

    // Looked up by the Material design_bottom_sheet id; if it is absent, the sheet keeps its
    // default state.
    val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    bottomSheet?.let {
        val behavior = BottomSheetBehavior.from(it)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // skipCollapsed makes a dragged-down sheet hide rather than stop at the collapsed height.
        behavior.skipCollapsed = true
    }

}
