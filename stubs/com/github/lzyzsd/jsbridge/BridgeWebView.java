// Replacement for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): a JS <-> native message bridge on
// android.webkit.WebView (a JavaScript interface object one way, evaluateJavascript the other); called members only. Own code.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages get window.WebViewJavascriptBridge {registerHandler(name, fn(data, reply)), callHandler(name, data, cb)}.
 * A message is JSON {handlerName, data, callbackId} or a reply {responseId, responseData}; data is a string.
 */
public class BridgeWebView extends WebView {
    static final String NATIVE = "__BridgeNative";
    private static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},n=0,def=null;function str(d){return d==null||typeof d==='string'?d:JSON.stringify(d);}"
            + "function send(m){" + NATIVE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={registerHandler:function(name,fn){hs[name]=fn;},init:function(fn){def=fn;},"
            + "callHandler:function(name,data,cb){var id=null;if(cb){id='cb_'+(++n)+'_'+Date.now();cbs[id]=cb;}"
            + "send({handlerName:name,data:str(data),callbackId:id});},"
            + "send:function(data,cb){this.callHandler(null,data,cb);},"
            + "_fromNative:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];if(c)c(m.responseData);return;}"
            + "var f=(m.handlerName&&hs[m.handlerName])||def;var reply=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:str(d)});};"
            + "if(f)f(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> pending = new ArrayList<>();
    private int nextId;

    public BridgeWebView(Context context) { this(context, null); }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface public void send(String json) { main.post(() -> receive(json)); }
        }, NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) { if (handler != null) handlers.put(handlerName, handler); }

    /** Calls a handler the page registered; messages sent before the page is ready wait for it. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        try {
            JSONObject m = new JSONObject().put("handlerName", handlerName).put("data", data);
            if (callBack != null) {
                String id = "native_" + (++nextId) + "_" + System.currentTimeMillis();
                callbacks.put(id, callBack);
                m.put("callbackId", id);
            }
            dispatch(m.toString());
        } catch (Exception ignored) {
        }
    }

    private void dispatch(String json) {
        if (pending != null) pending.add(json);
        else evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative(" + json + ");", null);
    }

    void onPageStarted() { if (pending == null) pending = new ArrayList<>(); }

    /** Installs the page side, then sends what waited. */
    void onPageLoaded() {
        evaluateJavascript(PAGE_SIDE, null);
        List<String> queued = pending;
        pending = null;
        if (queued != null) for (String json : queued) dispatch(json);
    }

    private void receive(String json) {
        try {
            JSONObject m = new JSONObject(json);
            String responseId = m.optString("responseId", "");
            if (!responseId.isEmpty()) {
                CallBackFunction cb = callbacks.remove(responseId);
                if (cb != null) cb.onCallBack(m.isNull("responseData") ? null : m.optString("responseData"));
                return;
            }
            String callbackId = m.isNull("callbackId") ? "" : m.optString("callbackId");
            BridgeHandler handler = handlers.get(m.isNull("handlerName") ? "" : m.optString("handlerName"));
            CallBackFunction reply = data -> {
                if (callbackId.isEmpty()) return;
                try {
                    dispatch(new JSONObject().put("responseId", callbackId).put("responseData", data).toString());
                } catch (Exception ignored) {
                }
            };
            if (handler != null) handler.handler(m.isNull("data") ? null : m.optString("data"), reply);
        } catch (Exception ignored) {
        }
    }
}
