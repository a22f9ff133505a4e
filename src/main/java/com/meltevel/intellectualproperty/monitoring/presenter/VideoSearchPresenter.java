/*
 * Runs a keyword search over the current user's videos, one page at a time, through the same
 * DeviceControlApi.listVideos call that VideoListPresenter uses. It then delivers the parsed
 * MonitoringVideo list or the error message to MonitoringVideoListView. Unlike the list loader, it
 * makes no progress calls on the view.
 */
package com.meltevel.intellectualproperty.monitoring.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.DeviceControlApi;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.monitoring.contract.MonitoringVideoListView;
import com.meltevel.intellectualproperty.monitoring.contract.VideoSearch;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.List;

public class VideoSearchPresenter implements VideoSearch {

    private MonitoringVideoListView view;
    private DeviceControlApi repository;

    public VideoSearchPresenter(MonitoringVideoListView view) {
        this.view = view;
        repository = DeviceControlApi.getInstance();
    }

    @Override
    public void searchVideos(int page, String keyword) {
        if (view == null) {
            return;
        }

        UserBean bean = App.getInstance().getCurrentUser();
        if (bean == null) {
            return;
        }

        String punitId = bean.getPunitId();
        repository.listVideos(view.getContext(), punitId, page, keyword, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showListError(message);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) {
                    return;
                }

                // Parsed with fastjson into MonitoringVideo objects and passed on without a null
                // check.
                List<MonitoringVideo> list = JSON.parseArray(result, MonitoringVideo.class);
                view.showVideoList(list);
            }
        });
    }
}
