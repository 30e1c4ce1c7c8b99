/*
 * Suspend extension that answers a WebView file request with no files, then hides the permission
 * tip.
 */
package com.drabelia.mkwebview

import android.net.Uri
import android.webkit.ValueCallback
import com.drabelia.mkbase.view.PermissionTipView

suspend fun ValueCallback<Array<Uri>>.cancelFileChoose() {
    // 回调空值，终止文件选择
    this.onReceiveValue(emptyArray())
    // 关闭权限提示
    PermissionTipView.dismiss()
}
