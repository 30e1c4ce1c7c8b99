package com.drabelia.mkwebview.view

import android.content.Context
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * 网页容器使用的 JsBridge WebView
 */
class FixedBridgeWebView(context: Context?) : BridgeWebView(context)
