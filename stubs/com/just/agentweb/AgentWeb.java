// Replacement for AgentWeb (com.just.agentweb, not on Maven Central): puts a WebView with a progress line into a
// parent view and chains the host's clients onto it; only the members the app calls. Own code.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public final class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public interface WebCreator { WebView getWebView(); }

    public interface WebLifeCycle { void onResume(); void onPause(); void onDestroy(); }

    public interface IUrlLoader { void reload(); void loadUrl(String url); }

    private final WebView mWebView;
    private final IAgentWebSettings mSettings;
    private final SecurityType mSecurityType;

    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        mWebView = b.webView != null ? b.webView : new WebView(activity);
        mSecurityType = b.securityType;
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = null;
        if (b.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (b.indicatorColor != -1) indicator.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.indicatorHeightDp, activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, h));
        }
        b.parent.addView(frame, b.index, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
        mSettings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override protected void bindAgentWebSupport(AgentWeb agentWeb) { mAgentWeb = agentWeb; }
        };
        mSettings.toSetting(mWebView);
        if (mSettings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) mSettings).bindAgentWebSupport(this);
        if (b.webViewClient != null) mWebView.setWebViewClient(b.webViewClient);
        // progress line and permission check first, then the host's middleware, then its chrome client
        ProgressBar bar = indicator;
        PermissionInterceptor interceptor = b.interceptor;
        MiddlewareWebChromeBase head = new MiddlewareWebChromeBase() {
            @Override public void onProgressChanged(WebView view, int progress) {
                if (bar != null) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }

            @Override public void onPermissionRequest(PermissionRequest request) {
                if (interceptor != null && interceptor.intercept(view().getUrl(), request.getResources(), "onPermissionRequest")) request.deny();
                else request.grant(request.getResources());
            }
        };
        if (b.middleware != null) {
            head.setDelegate(b.middleware);
            b.middleware.setDelegate(b.chromeClient);
        } else head.setDelegate(b.chromeClient);
        mWebView.setWebChromeClient(head);
    }

    private WebView view() { return mWebView; }

    public static AgentBuilder with(Fragment fragment) { return new AgentBuilder(fragment.requireActivity()); }

    public WebCreator getWebCreator() { return this::view; }

    public IAgentWebSettings getAgentWebSettings() { return mSettings; }

    public SecurityType getSecurityType() { return mSecurityType; }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override public void onResume() { mWebView.onResume(); mWebView.resumeTimers(); }

            @Override public void onPause() { mWebView.onPause(); }

            @Override public void onDestroy() {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override public void reload() { mWebView.reload(); }

            @Override public void loadUrl(String url) { mWebView.loadUrl(url); }
        };
    }

    /** Every step of the build; the chain ends with createAgentWeb().ready().go(url). */
    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        int index = -1, indicatorColor = -1, indicatorHeightDp;
        ViewGroup.LayoutParams layoutParams;
        android.webkit.WebViewClient webViewClient;
        MiddlewareWebChromeBase middleware;
        android.webkit.WebChromeClient chromeClient;
        PermissionInterceptor interceptor;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        IAgentWebSettings settings;
        WebView webView;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) { this.parent = parent; this.index = index; layoutParams = lp; return this; }

        /** A progress line of this colour (-1: the default) and height in dp over the page. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) { indicatorColor = color; indicatorHeightDp = heightDp; return this; }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) { webViewClient = client; return this; }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) { this.middleware = middleware; return this; }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) { this.interceptor = interceptor; return this; }

        public AgentBuilder setSecurityType(SecurityType type) { securityType = type; return this; }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) { chromeClient = client; return this; }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { openOtherPageWays = ways; return this; }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) { this.settings = settings; return this; }

        public AgentBuilder setWebView(WebView webView) { this.webView = webView; return this; }

        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(this)); }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

        public PreAgentWeb ready() { return this; }

        public AgentWeb go(String url) {
            agentWeb.mWebView.loadUrl(url == null || url.isEmpty() ? "about:blank" : url);
            return agentWeb;
        }
    }
}
