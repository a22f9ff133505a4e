/*
 * Receives VideoListPresenter's results: the list parsed from a successful page response, or the
 * error message on failure.
 */
package com.meltevel.intellectualproperty.monitoring.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;

import java.util.List;

public interface VideoListView extends BaseView {

    void showVideos(List<MonitoringVideo> list);

    void showVideoError(String message);
}
