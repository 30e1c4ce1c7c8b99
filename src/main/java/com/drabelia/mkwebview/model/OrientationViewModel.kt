package com.drabelia.mkwebview.model

import androidx.lifecycle.ViewModel

/**
 * 网页是否要求支持横竖屏旋转，页面重建后保留
 */
class OrientationViewModel : ViewModel() {
    var supportRotation = false
}
