package com.obteza.child.permission.activity

import android.widget.CompoundButton

/**
 * 权限列表开关点击回调
 */
interface SwitchChangeListener {
    fun onSwitchChanged(switchCompat: CompoundButton, isCheck: Boolean, position: Int)
}
