// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Default WebView settings; subclasses adjust them in toSetting after calling super. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    protected AgentWeb mAgentWeb;
    private WebSettings mWebSettings;

    @Override public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        return this;
    }

    @Override public WebSettings getWebSettings() { return mWebSettings; }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
