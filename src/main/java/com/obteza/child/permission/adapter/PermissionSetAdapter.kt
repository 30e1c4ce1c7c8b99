/*
 * Binds each PermissionBean to a list row showing its label, description and icon, and sets the
 * row's switch from a live check of whether the permission is actually granted. When it is not
 * granted, a skip label appears only if the bean reports both an open state and a saved local
 * success state. Tapping the switch passes the switch view, its checked state and the row's
 * adapter position to the listener, if one has been set.
 */
package com.obteza.child.permission.adapter

import androidx.appcompat.widget.SwitchCompat
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.permission.activity.SwitchChangeListener
import com.obteza.child.permission.activity.getPermissionDescription
import com.obteza.child.permission.activity.getPermissionIcon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briteto.permissionguidance.bean.PermissionBean

/**
 * 权限设置列表适配器
 */
class PermissionSetAdapter : BaseQuickAdapter<PermissionBean, BaseViewHolder>(
    R.layout.item_permission_list,
    emptyList()
) {

    /**
     * Receives switch taps; while it stays null, taps are ignored.
     */
    var listener: SwitchChangeListener?=null

    override fun convert(helper: BaseViewHolder, permissionBean: PermissionBean) {
        /// 权限名称
        helper.setText(R.id.tv_content_1, permissionBean.label())

        // 权限描述
        helper.setText(R.id.tv_content_2, permissionBean.getPermissionDescription())

        // 权限图标
        helper.setImageResource(R.id.iv_state, permissionBean.getPermissionIcon())
        val realPerm = permissionBean.isRealPerm(AppApplication.appContext)

        if ( realPerm) { /** 真实检查，已启用 */
            helper.setChecked(R.id.sw_state, true)
            helper.setVisible(R.id.tv_skip, false)
        }else{ /** 真实检查，未启用 */
            helper.setChecked(R.id.sw_state, false)
            helper.setVisible(R.id.tv_skip, permissionBean.isOpenState(AppApplication.appContext) && permissionBean.isLocalSaveSuccessState)
        }

        fun onButtonClick() {
            // Position and checked state are read when the tap happens, not at bind time, so they
            // reflect the row's current place and the switch's state after it toggled.
            val adapterPosition: Int = helper.adapterPosition
            val switchButtonView: SwitchCompat = helper.getView(R.id.sw_state)
            listener?.run {
                onSwitchChanged(switchButtonView, switchButtonView.isChecked, adapterPosition)
            }
        }

        helper.setOnClickListener(R.id.sw_state) { view -> onButtonClick() }
    }
}
