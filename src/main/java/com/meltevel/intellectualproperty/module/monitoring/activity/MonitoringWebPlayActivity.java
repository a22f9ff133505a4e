/*
 * Plays a monitoring video's live URL in an embedded AgentWeb page above two tabs of
 * MonitoringDeviceFragment lists for the same video, and switches between a portrait layout and
 * full-screen landscape. initView reads the MonitoringVideo passed as extra "data" and finishes at
 * once when its live URL is empty. Otherwise it builds the web view, status bar spacing and tabs.
 * Size changes reported by VisibleFrameWatcher resize the video area and update the landscape
 * flag, which the full-screen button and back handling read to choose which orientation to
 * request.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.module.monitoring.fragment.MonitoringDeviceFragment;
import com.meltevel.intellectualproperty.module.monitoring.type.MonitoringDeviceType;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.monitoring.ScreenOrientationListener;
import com.meltevel.monitoring.VisibleFrameWatcher;
import com.meltevel.web.AgentWeb;
import com.meltevel.web.DefaultWebClient;
import com.meltevel.web.IWebLayout;

public class MonitoringWebPlayActivity extends BaseAppActivity
        implements VisibleFrameWatcher.SizeChangeListener {
    @BindView(R.id.headerLayout)
    View mHeaderLayout;
    @BindView(R.id.videoLayout)
    LinearLayout mVideoLayout;
    @BindView(R.id.fullScreen)
    View mFullScreenView;
    @BindView(R.id.back)
    ImageView mBackImg;
    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private MonitoringVideo video;
    private String liveUrl;
    private AgentWeb agentWeb;
    /**
     * Supplies the orientation that resizeVideoLayout uses for the video height; it is separate
     * from the landscape field below.
     */
    private ScreenOrientationListener playerHelper;
    /**
     * Set only in onSizeChanged, from the visible frame's width and height; read by the
     * full-screen button and onBackPressed.
     */
    private boolean landscape;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Expects a MonitoringVideo under the key "data", as put by the search screen's routes; a
        // missing extra makes the next line throw.
        video = (MonitoringVideo) getIntent().getSerializableExtra("data");
        liveUrl = video.getLiveUrl();
        // With no live URL the screen shows a toast asking the user to contact an administrator
        // and closes; returning here leaves agentWeb null.
        if (StringUtils.isEmpty(liveUrl)) {
            showToast2("无效的播放地址，请联系管理员");
            finish();
            return;
        }

        mTitleText.setText(video.getChannelName());

        playerHelper = new ScreenOrientationListener(this);

        // The watcher is registered before initAgentWeb runs, so a size callback may arrive first,
        // which is why onSizeChanged checks agentWeb for null.
        new VisibleFrameWatcher(this, this);

        initAgentWeb();

        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, mHeaderLayout);
        StatusBarUtils.setStatusBarMargin(this, mFullScreenView);

        ViewUtils.applyClickEffect(mBackImg, mFullScreenView);

        // Must run after initAgentWeb, because resizeVideoLayout reads and reloads agentWeb's web
        // view.
        resizeVideoLayout();

        initTabs();
    }

    private void initTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both tabs use the same fragment class for the same video and differ only in the device
        // type ordinal passed as an argument: BRAKE for the first tab, DOOR for the second.
        FragmentPagerItems pages = FragmentPagerItems
                .with(this)
                .add("停车场", MonitoringDeviceFragment.class,
                        MonitoringDeviceFragment.newArguments(MonitoringDeviceType.BRAKE.ordinal(), video))
                .add("智能门禁", MonitoringDeviceFragment.class,
                        MonitoringDeviceFragment.newArguments(MonitoringDeviceType.DOOR.ordinal(), video))
                .create();
        pagerAdapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        ((TextView) mTabLayout.getTabAt(0)).getPaint().setFakeBoldText(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is visited so the previously selected one loses its bold text and only
                // the tab at position keeps it; for example, selecting page 1 unbolds tab 0 and
                // bolds tab 1.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    ((TextView) mTabLayout.getTabAt(i)).getPaint().setFakeBoldText(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.monitoring_activity_web_play);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Size changes before initAgentWeb has run, or after initView returned early, are ignored,
        // since resizeVideoLayout dereferences agentWeb.
        if (agentWeb != null) {
            resizeVideoLayout();
            // A frame wider than tall counts as landscape; the full-screen button is hidden there
            // and shown again in portrait.
            landscape = w > h;
            if (landscape) {
                mFullScreenView.setVisibility(View.GONE);
            } else {
                mFullScreenView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initAgentWeb() {
        // Inflated without a parent; the IWebLayout below hands AgentWeb the webViewParent group
        // and the webView from this inflated tree.
        final View content = this.getLayoutInflater().inflate(R.layout.web_view_content, null);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mVideoLayout,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                .MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(getActivity(), R.color.colorPrimary), 1)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new IWebLayout() {
                    @NonNull
                    @Override
                    public ViewGroup getLayout() {
                        return (ViewGroup) content.findViewById(R.id.webViewParent);
                    }

                    @Nullable
                    @Override
                    public WebView getWebView() {
                        return (WebView) content.findViewById(R.id.webView);
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 AlertDialog
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(liveUrl);

        // These settings are applied after go has already started loading liveUrl: wide viewport
        // and overview mode are turned off and built-in zoom controls are turned on.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(false);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(false);
        agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
    }

    private void resizeVideoLayout() {
        // Logs the web view's current layout width and height before resizing.
        LogUtils.log("WebView [" + agentWeb.getWebCreator().getWebView().getLayoutParams().width + ", "
                + agentWeb.getWebCreator().getWebView().getLayoutParams().height + "]");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // This local orientation comes from playerHelper, not from the landscape field set in
        // onSizeChanged.
        boolean landscape = playerHelper.isLandscape();
        ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
        // The video area always spans the screen width. Its height is the
        // monitoring_web_video_height dimension in portrait and the full screen height in
        // landscape; for example, a 2340 by 1080 landscape display gives a 2340 by 1080 area.
        layoutParams.width = metrics.widthPixels;
        if (!landscape) {
            layoutParams.height = (int) getResources().getDimension(R.dimen.monitoring_web_video_height);
        } else {
            layoutParams.height = metrics.heightPixels;
        }
        mVideoLayout.setLayoutParams(layoutParams);
        // The page is loaded again after every resize.
        agentWeb.getWebCreator().getWebView().reload();
    }

    @OnClick({R.id.back, R.id.fullScreen})
    @SuppressLint("SourceLockedOrientationActivity")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.fullScreen:
                // Requests the opposite of the current landscape flag; the size change that
                // follows then updates the flag through onSizeChanged.
                if (!landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; a second press in portrait leaves the
        // screen.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // agentWeb is null when initView finished early for an empty live URL.
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes stop here; only the rest reach the default activity
        // handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and in onResume it is resumed
        // before the activity's own resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
