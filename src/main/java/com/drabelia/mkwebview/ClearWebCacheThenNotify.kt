/*
 * Clears the WebView cache through WebCacheUtil, then AgentWeb's disk cache for the application
 * context.
 */
package com.drabelia.mkwebview

import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkwebview.utils.WebCacheUtil

suspend fun clearWebCacheThenNotify() {
    WebCacheUtil.clearWebViewCache()
    com.just.agentweb.AgentWebConfig.clearDiskCache(AppContextProvider.getAppContext())
}
