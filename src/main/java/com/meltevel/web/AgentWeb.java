/*
 * Builds a WebView inside a FrameLayout and adds it to a parent in one step. IndicatorBuilder
 * collects the options, and the AgentWeb constructor creates or takes the WebView, stacks page,
 * progress bar and error view, applies settings and clients, and attaches the frame. The web and
 * chrome clients are given this instance, through which progress and the error view are shown.
 * Lifecycle and back calls are passed on to the WebView.
 */
package com.meltevel.web;

import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView put into a parent view, built in one chain:
 * {@code AgentWeb.with(activity).setAgentWebParent(...)...createAgentWeb().ready().go(url)}, with a
 * thin load-progress bar, an error view for a failed page, a security setting and the handling of
 * links to other apps ({@link DefaultWebClient}).
 */
public class AgentWeb {

    /**
     * STRICT_CHECK: no file access from pages.
     */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private View errorView;

    private AgentWeb(IndicatorBuilder builder) {
        activity = builder.activity;
        ViewGroup pageLayout;
        // A supplied layout is used only if it provides a WebView; otherwise a bare WebView is the
        // page.
        if (builder.webLayout != null && builder.webLayout.getWebView() != null) {
            pageLayout = builder.webLayout.getLayout();
            webView = builder.webLayout.getWebView();
        } else {
            webView = new WebView(activity);
            pageLayout = webView;
        }
        frame = new FrameLayout(activity);
        // Page, bar and error view are added in that order, so the bar draws over the page and the
        // error view over both.
        frame.addView(pageLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(builder.indicatorColor), Gravity.START, ClipDrawable.HORIZONTAL));
            // Converts dp to whole pixels with rounding: 2dp at density 2.75 gives 5.5 + 0.5, so 6
            // px.
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }

        if (builder.errorLayoutId != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutId, frame, false);
            // With -1, or an id not found in the layout, the whole error view reloads the page.
            View retry = builder.errorClickId != -1 ? errorView.findViewById(builder.errorClickId) : errorView;
            (retry != null ? retry : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
            // Hidden until showErrorView is called.
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Without STRICT_CHECK the file-access settings keep the WebView defaults.
        if (builder.securityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new DefaultWebClient(activity, this, builder.openOtherPageWays, builder.interceptUnknownUrl));
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        // The chrome client, given or default, is attached to this instance before it is set on
        // the WebView.
        chromeClient.attach(this);
        webView.setWebChromeClient(chromeClient);

        // Needs setAgentWebParent; the frame is added with the layout params given there.
        builder.parent.addView(frame, builder.layoutParams);
    }

    public static IndicatorBuilder with(Activity activity) {
        return new IndicatorBuilder(activity);
    }

    /**
     * Nothing more to prepare: the page can be loaded.
     */
    public AgentWeb ready() {
        // Returns this, like the getters below, so the chained calls keep working on the one
        // instance.
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public AgentWeb getAgentWebSettings() {
        return this;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        // Stops loading and takes the frame out of its parent before destroying the WebView.
        webView.stopLoading();
        if (frame.getParent() instanceof ViewGroup) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        webView.destroy();
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    /**
     * Goes back in the page's own history; false when there is none.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Back goes back in the page's own history first; true when the key was used.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void showProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            // The bar hides once the progress reaches 100 and shows again for any lower value.
            indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public static class IndicatorBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private int errorLayoutId;
        /**
         * Defaults: -1 means the whole error view reloads, an error layout of 0 means none, a
         * height of 0 means no bar, and a null security type means no restriction.
         */
        private int errorClickId = -1;
        private SecurityType securityType;
        private IWebLayout webLayout;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;
        private WebChromeClient webChromeClient;

        IndicatorBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * The load-progress bar's colour and height in dp.
         */
        public IndicatorBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        /**
         * The layout shown when the page fails, and the id in it that reloads (-1: the whole view).
         */
        public IndicatorBuilder setMainFrameErrorView(int layoutId, int clickId) {
            this.errorLayoutId = layoutId;
            this.errorClickId = clickId;
            return this;
        }

        public IndicatorBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public IndicatorBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public IndicatorBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public IndicatorBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * A link no app can open is dropped instead of being loaded in the page.
         */
        public IndicatorBuilder interceptUnkownUrl() {
            // Read by DefaultWebClient, to which the flag is passed when the client is created.
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
