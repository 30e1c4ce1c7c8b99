package app.res

import com.obteza.child.R

/**
 * 权限引导用到的布局资源
 */
object LayoutIds {
    val permission_guide_view_rlview = R.layout.permission_guide_view_rlview
    val view_auto_click_supercontrol_result = R.layout.view_auto_click_supercontrol_result
}
