/*
 * Loads a page of the current user's videos through DeviceControlApi.listVideos with no keyword,
 * and hands the parsed MonitoringVideo list or the error message to VideoListView. When
 * showLoading is true, the view gets the R.string.geting text through showError before the request
 * and a showLoading() call after either outcome. When it is false, only the result or error call
 * is made.
 */
package com.meltevel.intellectualproperty.monitoring.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.DeviceControlApi;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.monitoring.contract.VideoListLoader;
import com.meltevel.intellectualproperty.monitoring.contract.VideoListView;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.List;

public class VideoListPresenter implements VideoListLoader {

    private VideoListView view;
    private DeviceControlApi repository;

    public VideoListPresenter(VideoListView view) {
        this.view = view;
        this.repository = DeviceControlApi.getInstance();
    }

    @Override
    public void loadVideos(final int page, final boolean showLoading) {
        if (view == null) {
            return;
        }

        UserBean bean = App.getInstance().getCurrentUser();
        if (bean == null) {
            return;
        }
        if (showLoading) {
            view.showError(view.getContext().getString(R.string.geting));
        }
        String punitId = bean.getPunitId();
        // Passes null where VideoSearchPresenter passes its keyword to the same listVideos call.
        repository.listVideos(view.getContext(), punitId, page, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showVideoError(message);
                // Uses the captured showLoading flag, so only a load that began with the extra
                // call ends with one.
                if (showLoading) {
                    view.showLoading();
                }
            }

            @Override
            public void onComplete(String result) {
                if (view == null) {
                    return;
                }

                // The raw result is parsed as a JSON array of MonitoringVideo and given to the
                // view with no null or empty check, before the closing showLoading() call.
                List<MonitoringVideo> list = JSON.parseArray(result, MonitoringVideo.class);
                view.showVideos(list);
                if (showLoading) {
                    view.showLoading();
                }
            }
        });
    }
}
