// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    /** Whether links to other apps may open them; the host's own client decides in this app. */
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
