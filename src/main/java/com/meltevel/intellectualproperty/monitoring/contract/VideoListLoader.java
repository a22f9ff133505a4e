/*
 * Requests one page of videos; showLoading controls whether the view gets extra calls around the
 * request.
 */
package com.meltevel.intellectualproperty.monitoring.contract;

public interface VideoListLoader {

    void loadVideos(int page, boolean showLoading);
}
