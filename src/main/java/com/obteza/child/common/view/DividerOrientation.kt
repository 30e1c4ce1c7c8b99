package com.obteza.child.common.view

/**
 * 分隔线方向
 */
enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
