package com.obteza.child.common.view

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * 列表选择对话框
 */
object ListDialogHelper {
    // 需要时给每项加上序号
    private fun labels(optionList: List<String>, showNumberInList: Boolean) =
        optionList.mapIndexed { i, s -> if (showNumberInList) "${i + 1}. $s" else s }.toTypedArray()

    /** 单选对话框：选中后点确定才回调 */
    fun showChoiceDialog(
        activityContext: Activity, title: String, checked: Int, optionList: List<String>,
        showNumberInList: Boolean = false, onSelected: (Int, String) -> Unit
    ) {
        var which = checked
        AlertDialog.Builder(activityContext).setTitle(title)
            .setSingleChoiceItems(labels(optionList, showNumberInList), checked) { _, i -> which = i }
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> if (which in optionList.indices) onSelected(which, optionList[which]) }
            .show()
    }

    /** 紧凑单选对话框：点选即回调并关闭 */
    fun showChoiceDialogCompact(
        activityContext: Activity, title: String, checked: Int, optionList: List<String>,
        showNumberInList: Boolean = false, onSelected: (Int, String) -> Unit
    ) {
        AlertDialog.Builder(activityContext).setTitle(title)
            .setSingleChoiceItems(labels(optionList, showNumberInList), checked) { d, i ->
                d.dismiss()
                onSelected(i, optionList[i])
            }
            .show()
    }

    /** 普通列表对话框 */
    fun showListDialog(
        activityContext: Activity, title: String, optionList: List<String>,
        showNumberInList: Boolean = false, onSelected: (Int, String) -> Unit
    ) {
        AlertDialog.Builder(activityContext).setTitle(title)
            .setItems(labels(optionList, showNumberInList)) { _, i -> onSelected(i, optionList[i]) }
            .show()
    }
}

fun Activity.showChoiceDialogCompact(title: String, checked: Int, optionList: List<String>, onSelected: (Int, String) -> Unit) =
    ListDialogHelper.showChoiceDialogCompact(this, title, checked, optionList, false, onSelected)

fun showListDialog(activity: Activity, title: String, optionList: ArrayList<String>, showNumberInList: Boolean, onSelected: (Int, String) -> Unit) =
    ListDialogHelper.showListDialog(activity, title, optionList, showNumberInList, onSelected)
