/*
 * Searches one page of videos by keyword; results go to MonitoringVideoListView.
 */
package com.meltevel.intellectualproperty.monitoring.contract;

public interface VideoSearch {

    void searchVideos(int page, String keyword);
}
