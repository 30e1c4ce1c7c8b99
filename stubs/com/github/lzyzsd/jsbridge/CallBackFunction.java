// Replacement for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): a JS <-> native message bridge on
// android.webkit.WebView (a JavaScript interface object one way, evaluateJavascript the other); called members only. Own code.
package com.github.lzyzsd.jsbridge;

/** Hands a handler's answer back to the side that called it. */
public interface CallBackFunction {
    void onCallBack(String data);
}
