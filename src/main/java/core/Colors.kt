package core

import com.obteza.child.R

/**
 * 颜色资源id，用 getAppColor / getActivityColor 取值
 */
object Colors {
    val main_green = R.color.main_green
    val text_white = R.color.text_white
}
