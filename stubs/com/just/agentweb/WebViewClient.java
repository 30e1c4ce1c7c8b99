// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

/** The host's page client; loads http(s) pages inside the WebView unless the host decides otherwise. */
public class WebViewClient extends android.webkit.WebViewClient {}
