// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
