package app.res

import com.obteza.child.R

/**
 * 权限引导布局中的控件 id
 */
object ViewIds {
    val bt_again = R.id.bt_again
    val bt_back = R.id.bt_back
    val bt_sure = R.id.bt_sure
    val tv_per_name_b = R.id.tv_per_name_b
    val tv_per_step = R.id.tv_per_step
    val tv_state = R.id.tv_state
    val tv_tips = R.id.tv_tips
}
