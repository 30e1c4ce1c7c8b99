// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

/** The host's chrome client (progress, title, dialogs, file chooser), last in the chain. */
public class WebChromeClient extends MiddlewareWebChromeBase {}
