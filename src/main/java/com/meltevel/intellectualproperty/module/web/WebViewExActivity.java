/*
 * Shows a web page in an embedded browser whose address, title and cache choice come from the
 * launching Intent's "url", "title" and "loadCacheElseNetwork" extras. initView reads the title
 * and the cache flag and finds the container, and initData then builds the browser inside that
 * container and loads the address, so initView has to run first. Titles the page reports while
 * browsing replace the toolbar title. The back button and the back key step through the page
 * history before the screen is left. The activity's pause, resume and destroy calls are passed on
 * to the browser's own life cycle.
 */
package com.meltevel.intellectualproperty.module.web;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.baidu.mapapi.NetworkUtil;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.web.AgentWeb;
import com.meltevel.web.DefaultWebClient;
import com.meltevel.web.IWebLayout;
import com.meltevel.web.WebChromeClient;

public class WebViewExActivity extends AppActivity {

    /**
     * Built once in initData; every life cycle and key handler below dereferences it.
     */
    private AgentWeb agentWeb;
    private String url;
    private String title;

    private RelativeLayout container;
    /**
     * Set from the page's reported address each time a title arrives.
     */
    private String currentUrl;
    private boolean loadCacheElseNetwork;

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");

        // With the cache flag on, a "dt" parameter holding the current time in milliseconds is
        // appended. "&" is used when the address already has a query string and "?" otherwise, so
        // "page?id=3" becomes "page?id=3&dt=" followed by the millis. An empty or absent url is
        // left alone.
        if (loadCacheElseNetwork && !StringUtils.isEmpty(url)) {
            if (url.indexOf("?") != -1) {
                url += "&dt=" + System.currentTimeMillis();
            }
            else {
                url += "?dt=" + System.currentTimeMillis();
            }
        }

        // Inflated without a parent. The web layout below takes its parent group and WebView from
        // this view, so the layout must contain the ids webViewParent and webView.
        final View contentView = getLayoutInflater().inflate(R.layout.web_view_content, null);

        AgentWeb.IndicatorBuilder builder = AgentWeb.with(this)// 传入Activity or Fragment
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 传入AgentWeb 的父控件
        agentWeb = builder
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary), 1)// 使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String _title)
                    {
                        super.onReceivedTitle(view, _title);
                        // The title is read from the WebView itself rather than from the callback
                        // argument.
                        title = view.getTitle();
                        setTitleText(title);
                        currentUrl = view.getUrl();
                    }
                })//setWebChromeClient
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new IWebLayout() {
                    @NonNull
                    @Override
                    public ViewGroup getLayout() {
                        return contentView.findViewById(R.id.webViewParent);
                    }

                    @Nullable
                    @Override
                    public WebView getWebView() {
                        return contentView.findViewById(R.id.webView);
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(url);

        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(false);// 设证web页面是否适应屏幕
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(false);// 设证web页面是否适应屏幕
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(false);

        // The cache mode is changed only after go(url) has started the load.
        if (loadCacheElseNetwork) {
            agentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // A missing network only raises a toast; the load has already been started.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext()))
        {
            showToast2(getString(R.string.net_unconnect_check));
        }
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        loadCacheElseNetwork = getIntent().getBooleanExtra("loadCacheElseNetwork", false);

        // An empty or missing title falls back to the fixed "详情".
        if (TextUtils.isEmpty(title)) {
            title = "详情";
        }

        container = (RelativeLayout) findViewById(R.id.container);

        setTitleText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_activity_ex;
    }

    @OnClick({R.id.close,R.id.title_left_iv})
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.title_left_iv:
                // 点击返回按钮
                if(agentWeb != null){
                    // back() returns false when the page history has nothing to go back to, and
                    // only then is the screen left.
                    if(!agentWeb.back()){
                        onBackPressed();
                    }
                }
                else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the browser cache is cleared and the browser destroyed.
        agentWeb.clearWebCache();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The browser sees the key first. True means it consumed the key, for example by going
        // back a page, and the activity's default handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The browser is paused before the activity's own pause runs.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        // The browser is resumed before the activity's own resume runs.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }
}
