package sdk.core

import com.obteza.child.R

/**
 * 尺寸资源id，用 getAppDimensionPixelSize 取像素值
 */
object Dimens {
    val dp_1 = R.dimen.dp_1
    val dp_4 = R.dimen.dp_4
    val dp_17 = R.dimen.dp_17
    val dp_20 = R.dimen.dp_20
    val dp_40 = R.dimen.dp_40
    val dp_120 = R.dimen.dp_120
    val dp_150 = R.dimen.dp_150
    val dp_297 = R.dimen.dp_297
    val dp_320 = R.dimen.dp_320
    val dp_400 = R.dimen.dp_400
}
