// Replacement for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): a JS <-> native message bridge on
// android.webkit.WebView (a JavaScript interface object one way, evaluateJavascript the other); called members only. Own code.
package com.github.lzyzsd.jsbridge;

/** A native handler that pages call by name with WebViewJavascriptBridge.callHandler(name, data, callback). */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
