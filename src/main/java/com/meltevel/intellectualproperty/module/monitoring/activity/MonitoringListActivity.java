/*
 * Shows a paged list of monitoring videos that switches between a two-column grid and a
 * single-column list, with pull-to-refresh and load-more. Requests go through a
 * VideoListPresenter, which answers through the VideoListView methods. refreshState records which
 * kind of request is pending, so showVideos and showVideoError know whether to replace or append
 * data and which header or footer to close. After each successful load, missing cover images are
 * filled from a cache keyed by video id or requested from DeviceImageFetcher. Tapping a play
 * button hands the video to PlaybackStarter, whose callbacks store an access token or route to a
 * live or web player.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.util.DensityUtil;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.DeviceControlApi;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.monitoring.contract.VideoListLoader;
import com.meltevel.intellectualproperty.monitoring.contract.VideoListView;
import com.meltevel.intellectualproperty.monitoring.presenter.VideoListPresenter;
import com.meltevel.intellectualproperty.module.monitoring.adapter.MonitoringListAdapter;
import com.meltevel.intellectualproperty.module.monitoring.type.MonitoringListViewType;
import com.meltevel.intellectualproperty.weiget.GridLayoutDecoration;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.monitoring.DeviceImageFetcher;
import com.meltevel.monitoring.PlaybackStarter;
import com.meltevel.monitoring.bean.MonitoringData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitoringListActivity extends AppActivity implements VideoListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.typeImg)
    ImageView mTypeImg;

    private MonitoringListViewType viewType;
    private MonitoringListAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutDecoration gridDecoration;
    private RecycleViewDivider dividerDecoration;

    private VideoListLoader presenter;
    /**
     * Cover image URLs already fetched, keyed by video id. It is created only in initData, so
     * refreshes reuse it instead of fetching the same cover again.
     */
    private Map<Integer, String> picUrlMap;
    /**
     * Which request the next showVideos or showVideoError answers: INIT for the first load,
     * REFRESH for pull-down and MORE for load-more.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * 1-based page number sent to the presenter. It is reset to 1 on refresh, incremented on
     * load-more, and decremented again if that load fails.
     */
    private int page = 1;
    /**
     * Set while a refresh or load-more request is outstanding, so a second gesture cannot send an
     * overlapping request; both result callbacks clear it.
     */
    private boolean loading = false;

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showVideos(List<MonitoringVideo> all) {
        // A null result is treated as an empty page so the size checks below still work.
        if (all == null) all = new ArrayList<>();
        switch (refreshState) {
            case INIT:
                adapter.setNewData(all);
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(all);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                // An empty MORE page marks the end of the list, so the footer switches to its
                // no-more-data state instead of appending.
                if (all.size() > 0) {
                    adapter.addData(all);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }

        // Load-more is turned off when a first load or refresh returns nothing. It is turned on in
        // every other case, including an empty MORE page whose footer already shows that there is
        // no more data.
        if (refreshState != RefreshStateEm.MORE && all.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }

        loading = false;
        // Runs after every successful load, so newly added items get covers as well as those
        // already shown.
        fetchMissingPicUrls();
    }

    @Override
    public void showVideoError(String message) {
        showToast2(message);
        loading = false;
        switch (refreshState) {
            case INIT:
                break;
            case REFRESH:
                // Closing with false marks the refresh as failed so the header stops; the INIT
                // case has no header or footer to close.
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                // Rolls back the increment made in onLoadMore so the next load-more asks for the
                // same page again. For example, a failed page 3 leaves page at 2, and the retry
                // requests 3.
                page--;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.monitoring_activity_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        picUrlMap = new HashMap<>();
        presenter = new VideoListPresenter(this);
        page = 1;
        refreshState = RefreshStateEm.INIT;
        // Only this first load passes true; refresh and load-more pass false.
        presenter.loadVideos(page, true);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        Router.open("activity://MonitoringSearchActivity");
    }

    @Override
    public void initView() {
        setTitleText("场景监控");
        setTitleRightImage(R.mipmap.ic_head_search);

        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // If a request is already running, the gesture is closed as failed at once instead
                // of queued, so the header does not stay open.
                if (!loading) {
                    page = 1;
                    loading = true;
                    refreshState = RefreshStateEm.REFRESH;
                    presenter.loadVideos(page, false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same guard as refresh; page is incremented only when a request is actually sent.
                if (!loading) {
                    page++;
                    loading = true;
                    refreshState = RefreshStateEm.MORE;
                    presenter.loadVideos(page, false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });

        // Order matters here: the managers and decorations must exist before applyLayoutManager,
        // and viewType must be set before the adapter is built with it.
        initLayoutManagers();
        mRecyclerView.setItemAnimator(null);
        viewType = MonitoringListViewType.GRID;
        updateViewTypeIcon();
        adapter = new MonitoringListAdapter(new ArrayList<>(), viewType);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the play view start playback; other child views of an item are
                // ignored here.
                if (view.getId() == R.id.play) {
                    final MonitoringVideo video = (MonitoringVideo) adapter.getItem(position);

                    PlaybackStarter.start(getActivity(), video, new PlaybackStarter.PlaybackCallback() {
                        @Override
                        public void showLoading(String message) {
                            MonitoringListActivity.this.showError(message);
                        }

                        @Override
                        public void dismissLoading() {
                            MonitoringListActivity.this.showLoading();
                        }

                        @Override
                        public void showError(String message) {
                            MonitoringListActivity.this.showToast(message);
                        }

                        @Override
                        public void startLivePlayerWithToken(Context context, int ysId, String token, long expiresAt) {
                            // The player opened next plays with this token; it is also stored
                            // with its expiry under the clicked video's YsId.
                            video.setAccessToken(token);
                            video.setExpireTime(expiresAt);
                            DeviceControlApi.getInstance().storeAccessToken(getActivity(), video.getYsId(), token, expiresAt, null);
                        }

                        @Override
                        public void openLivePlayer(MonitoringData videoData) {
                            // Both player routes pass the clicked MonitoringVideo under "data",
                            // the same object that startLivePlayerWithToken updates.
                            RouteRequest request = Router.build("activity://MonitoringLivePlayActivity");
                            request.withObject("data", video);
                            request.open();
                        }

                        @Override
                        public void openWebPlayer(MonitoringData videoData) {
                            RouteRequest request = Router.build("activity://MonitoringWebPlayActivity");
                            request.withObject("data", video);
                            request.open();
                        }
                    });
                }
            }
        });
        applyLayoutManager();
        adapter.bindToRecyclerView(mRecyclerView);
        // Load-more stays off until the first showVideos decides whether there is anything to page
        // through.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void initLayoutManagers() {
        // Built once and reused on every toggle. The grid manager and its decoration both use two
        // columns, with 15 dp converted to pixels as the spacing.
        int spacing = DensityUtil.dp2px(15.0F);
        gridDecoration = new GridLayoutDecoration(spacing, 2);
        dividerDecoration = new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, R.drawable.divider_10dp);
        gridLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager = new LinearLayoutManager(this);
    }

    /**
     * Swaps in the manager and decoration for the current viewType, removing the other mode's
     * decoration first so grid spacing and list dividers are not applied together. The count check
     * skips removal on the first call, when nothing is attached yet.
     */
    private void applyLayoutManager() {
        if (viewType == MonitoringListViewType.GRID) {
            mRecyclerView.setLayoutManager(gridLayoutManager);
            if (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecoration(dividerDecoration);
            }
            mRecyclerView.addItemDecoration(gridDecoration);
        } else if (viewType == MonitoringListViewType.LIST) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            if (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecoration(gridDecoration);
            }
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
    }

    // Fills in cached cover images and requests the ones still missing.
    private void fetchMissingPicUrls() {
        List<MonitoringVideo> videos = adapter.getData();
        List<DeviceImageFetcher.CameraDevice> devicesToFetch = new ArrayList<>();

        for (int i = 0; i < videos.size(); i++) {
            MonitoringVideo video = videos.get(i);
            // Only videos without a cover are handled. A cached URL is copied in directly;
            // otherwise a CameraDevice is built whose index is the video id, so the callback can
            // find the video again.
            if (StringUtils.isEmpty(video.getPicUrl())) {
                if (picUrlMap.containsKey(video.getId())) {
                    video.setPicUrl(picUrlMap.get(video.getId()));
                    videos.set(i, video);
                } else {
                    DeviceImageFetcher.CameraDevice device = new DeviceImageFetcher.CameraDevice();
                    device.setIndex(video.getId());
                    device.setAccessToken(video.getAccessToken());
                    device.setDeviceSerial(video.getSn());
                    device.setChannelNo(video.getCid());
                    devicesToFetch.add(device);
                }
            }
        }

        // Notified even when nothing needs fetching, so covers copied from the cache above are
        // shown.
        adapter.notifyDataSetChanged();
        if (devicesToFetch.isEmpty()) {
            return;
        }

        DeviceImageFetcher deviceImageFetcher = new DeviceImageFetcher();
        deviceImageFetcher.fetchDeviceImages(devicesToFetch, new DeviceImageFetcher.DeviceImageCallback() {
            @Override
            public void onImageUrl(DeviceImageFetcher.CameraDevice device, String url) {
                // A result that arrives once the screen is finishing is dropped: it is neither
                // cached nor applied.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Cached before it is applied, so a later refresh that brings back the same id
                    // takes the URL from picUrlMap without another fetch. For example, a cover
                    // fetched once for id 7 stays cached for the life of the activity.
                    picUrlMap.put(device.getIndex(), url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter data is changed only inside this UI-thread runnable. The
                            // loop stops at the first video whose id matches the device index.
                            for (MonitoringVideo video : adapter.getData()) {
                                if (video.getId() == device.getIndex()) {
                                    video.setPicUrl(url);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.typeImg})
    public void onViewClicked() {
        // Toggles between GRID and LIST; any other value is left unchanged.
        if (viewType == MonitoringListViewType.GRID) {
            viewType = MonitoringListViewType.LIST;
        } else if (viewType == MonitoringListViewType.LIST) {
            viewType = MonitoringListViewType.GRID;
        }
        updateViewTypeIcon();
        // Skips the adapter steps if the adapter has not been created. Otherwise it sets the item
        // type, swaps the layout manager, and rebinds every item so existing rows redraw in the
        // new layout.
        if (adapter != null) {
            adapter.setViewType(viewType);
            applyLayoutManager();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The icon shows the current mode: ic_grid in grid mode and ic_list in list mode.
     */
    private void updateViewTypeIcon() {
        if (viewType == MonitoringListViewType.GRID) {
            mTypeImg.setImageResource(R.mipmap.ic_grid);
        } else if (viewType == MonitoringListViewType.LIST) {
            mTypeImg.setImageResource(R.mipmap.ic_list);
        }
    }
}
