/*
 * Reports load completion to the fragment's callback, if any, with empty data.
 */
package com.drabelia.mkwebview

import com.weikaiyun.fragmentation.SupportActivity

suspend fun MKWebViewFragment.notifyDataLoadFinish(supportActivity: SupportActivity) {
    this.browserCallBack?.onDataLoadFinish(supportActivity, "")
}
