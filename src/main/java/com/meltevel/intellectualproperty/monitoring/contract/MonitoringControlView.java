/*
 * Callbacks that MonitoringControlPresenter uses after each request. Failures pass the error
 * message to showUpdateError, showSwitchResult, showNameResult or showRemoveResult. Successes call
 * showUpdateResult or the matching Complete method with an empty message.
 */
package com.meltevel.intellectualproperty.monitoring.contract;

import com.meltevel.intellectualproperty.base.BaseView;

public interface MonitoringControlView extends BaseView {

    void showSwitchResult(boolean onOff, String message);

    void showUpdateResult(boolean onOff, String message);

    void showSwitchComplete(boolean onOff, String message);

    void showNameResult(String message);

    void showRemoveComplete(String message);

    void showUpdateError(boolean onOff, String message);

    void showNameComplete(String message);

    void showRemoveResult(String message);
}
