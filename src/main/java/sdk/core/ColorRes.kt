package sdk.core

import com.obteza.child.R

/**
 * 主题颜色属性（?attr），用 getAppThemeColor / getActivityThemeColor 取值
 */
object ColorRes {
    val viewTextAccentColor = R.attr.viewTextAccentColor
    val viewTextSecondColor = R.attr.viewTextSecondColor
    val mainBackground = R.attr.mainBackground
}
