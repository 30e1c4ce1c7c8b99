// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** A chrome client that hands each call it does not override on to the next client in the chain. */
public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient next;

    void setDelegate(android.webkit.WebChromeClient next) { this.next = next; }

    @Override public void onProgressChanged(WebView view, int newProgress) { if (next != null) next.onProgressChanged(view, newProgress); }

    @Override public void onReceivedTitle(WebView view, String title) { if (next != null) next.onReceivedTitle(view, title); }

    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return next != null ? next.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return next != null && next.onShowFileChooser(view, callback, params);
    }

    @Override public void onShowCustomView(View view, CustomViewCallback callback) {
        if (next != null) next.onShowCustomView(view, callback); else callback.onCustomViewHidden();
    }

    @Override public void onHideCustomView() { if (next != null) next.onHideCustomView(); }

    @Override public void onPermissionRequest(PermissionRequest request) {
        if (next != null) next.onPermissionRequest(request); else super.onPermissionRequest(request);
    }
}
