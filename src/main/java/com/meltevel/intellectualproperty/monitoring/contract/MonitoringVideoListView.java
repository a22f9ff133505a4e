/*
 * Receives the parsed video list, or an error message, when VideoSearchPresenter finishes a
 * keyword search.
 */
package com.meltevel.intellectualproperty.monitoring.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;

import java.util.List;

public interface MonitoringVideoListView extends BaseView {

    void showVideoList(List<MonitoringVideo> list);

    void showListError(String message);
}
