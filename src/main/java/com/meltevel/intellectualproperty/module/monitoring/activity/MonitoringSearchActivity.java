/*
 * Searches monitoring videos page by page and opens the tapped one for playback. The base search
 * screen calls loadData with a page number and keyword. The VideoSearchPresenter created in
 * initData runs the search and reports back through the MonitoringVideoListView methods, which
 * turn results into SearchItem rows or pass errors to the base class. A tap on a row's container
 * hands its video to PlaybackStarter, whose callbacks show dialogs, route to a player screen or
 * store an access token.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.content.Context;
import android.view.View;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.DeviceControlApi;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.bean.search.SearchItem;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.common.adapter.SearchAdapter;
import com.meltevel.intellectualproperty.monitoring.contract.MonitoringVideoListView;
import com.meltevel.intellectualproperty.monitoring.contract.VideoSearch;
import com.meltevel.intellectualproperty.monitoring.presenter.VideoSearchPresenter;
import com.meltevel.monitoring.PlaybackStarter;
import com.meltevel.monitoring.bean.MonitoringData;

import java.util.ArrayList;
import java.util.List;

public class MonitoringSearchActivity extends BaseSearchActivity implements MonitoringVideoListView {
    private VideoSearch presenter;

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // loadData uses the presenter without a null check, so it must be set here before any
        // search is started.
        presenter = new VideoSearchPresenter(this);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void showToast(String message) {
        showToast2(message);
    }

    @Override
    public void showVideoList(List<MonitoringVideo> list) {
        // getSearchList wraps each MonitoringVideo in a SearchItem so the shared SearchAdapter can
        // show it, and the rows are then handed to the base class as a successful page.
        onLoadSuccess(MonitoringVideo.getSearchList(list));
    }

    @Override
    public void showListError(String error) {
        // Hands the failure message to the base class's list error handling.
        onLoadError(error);
    }

    @Override
    public BaseQuickAdapter<? extends Object, BaseViewHolder> createAdapter() {
        // Created with an empty list; the click handler below reads rows from it by position.
        BaseQuickAdapter<SearchItem, BaseViewHolder> adapter = new SearchAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case R.id.container:
                        // The cast assumes each row's payload is a MonitoringVideo, which holds
                        // for rows built by showVideoList; a row holding anything else would throw
                        // ClassCastException here.
                        MonitoringVideo video = (MonitoringVideo) ((SearchItem) adapter1.getItem(position)).getObj();
                        PlaybackStarter.start(MonitoringSearchActivity.this.getActivity(), video, new PlaybackStarter.PlaybackCallback() {
                            @Override
                            public void showLoading(String msg) {
                                MonitoringSearchActivity.this.showLoadingDialog(msg);
                            }

                            @Override
                            public void dismissLoading() {
                                MonitoringSearchActivity.this.dismissLoading();
                            }

                            @Override
                            public void showError(String error) {
                                MonitoringSearchActivity.this.showToast2(error);
                            }

                            @Override
                            public void openLivePlayer(MonitoringData monitoringData) {
                                // Like openWebPlayer, this ignores monitoringData and sends the
                                // tapped video as the serializable extra "data".
                                RouteRequest request = Router.build("activity://MonitoringLivePlayActivity");
                                request.withSerializable("data", video);
                                request.open();
                            }

                            @Override
                            public void openWebPlayer(MonitoringData monitoringData) {
                                // MonitoringWebPlayActivity reads this extra back under the same
                                // key "data" and casts it to MonitoringVideo, so the key and type
                                // must stay in step.
                                RouteRequest request = Router.build("activity://MonitoringWebPlayActivity");
                                request.withSerializable("data", video);
                                request.open();
                            }

                            @Override
                            public void startLivePlayerWithToken(Context context, int errorCode,
                                                                 String accessToken, long expireTime) {
                                // The new token and expiry are set on the in-memory video and also
                                // stored through DeviceControlApi, keyed by the video's getYsId
                                // value; a null callback is passed, so the outcome of the store is
                                // not reported here.
                                video.setAccessToken(accessToken);
                                video.setExpireTime(expireTime);
                                DeviceControlApi api = DeviceControlApi.getInstance();

                                api.storeAccessToken(MonitoringSearchActivity.this.getActivity(), video.getYsId(),
                                        accessToken, expireTime, null);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    public void loadData(int page, String key) {
        // Page and keyword from the base class go straight to the presenter, whose results come
        // back through showVideoList or showListError.
        presenter.searchVideos(page, key);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the view's context.
        return this;
    }
}
