/*
 * Shows the shared loader with the activity's logging-in string as its label.
 */
package com.obteza.child.login

import app.ui.getActivityString
import com.obteza.child.R
import com.drabelia.mkbase.view.CommonLoadView

/**
 * 显示指定文本的加载中提示（例如微信登录）。
 */
fun LoginActivity.showWxLoginLoading() {
    CommonLoadView.show(getActivityString(R.string.login_logging_in))
}
