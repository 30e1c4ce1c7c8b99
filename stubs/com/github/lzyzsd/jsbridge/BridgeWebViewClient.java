// Replacement for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): a JS <-> native message bridge on
// android.webkit.WebView (a JavaScript interface object one way, evaluateJavascript the other); called members only. Own code.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Installs the page side of the bridge when a page has loaded. Hosts with their own client forward onPageFinished here. */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) { this.webView = webView; }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) { webView.onPageStarted(); }

    @Override public void onPageFinished(WebView view, String url) { webView.onPageLoaded(); }

    /** Bridge URLs (yy://...) are consumed; messages travel through the JavaScript interface instead. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) { return url != null && url.startsWith("yy://"); }
}
