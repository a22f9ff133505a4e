/*
 * Four requests keyed by a video id; MonitoringControlPresenter implements them and reports the
 * outcomes through MonitoringControlView.
 */
package com.meltevel.intellectualproperty.monitoring.contract;

public interface MonitoringControl {

    void updateSwitch(boolean onOff, int videoId);

    void updateVideoSetting(boolean setTemPrompt, int videoId, String type);

    void updateVideoName(String name, int videoId);

    void removeVideo(int videoId);
}
