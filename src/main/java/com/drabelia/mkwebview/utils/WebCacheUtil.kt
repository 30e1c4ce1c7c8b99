package com.drabelia.mkwebview.utils

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.drabelia.mkbase.utils.AppContextProvider
import java.io.File

/**
 * 清除 WebView 的网页存储、Cookie 与缓存目录
 */
object WebCacheUtil {

    fun clearWebViewCache() {
        try {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().removeAllCookies(null)
            val context = AppContextProvider.getAppContext()
            File(context.cacheDir, "WebView").deleteRecursively()
            context.getDir("webview", 0).listFiles()?.filter { it.name.contains("Cache", true) }?.forEach { it.deleteRecursively() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
