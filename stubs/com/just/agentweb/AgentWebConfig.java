// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebStorage;

import java.io.File;

public final class AgentWebConfig {
    private AgentWebConfig() {}

    /** Deletes the WebView's stored page data and its disk cache folders. */
    public static void clearDiskCache(Context context) {
        if (context == null) return;
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable ignored) {
        }
        for (File dir : new File[]{new File(context.getCacheDir(), "WebView"), new File(context.getCacheDir(), "org.chromium.android_webview"),
                new File(context.getDataDir(), "app_webview/Cache"), new File(context.getDataDir(), "app_webview/Default/HTTP Cache")})
            delete(dir);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
