package com.obteza.child.permission.activity

import com.briteto.permissionguidance.bean.PermissionBean

/**
 * 权限说明：为什么需要该权限
 */
fun PermissionBean.getPermissionDescription(): String = reason()

/**
 * 权限图标：该权限的引导图
 */
fun PermissionBean.getPermissionIcon(): Int = guidResId()
