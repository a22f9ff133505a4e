package com.meltevel.intellectualproperty.patrol.view.clock;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * Check upload: the result of checking and uploading a check record.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolClockListView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showClockEmpty();

    void showClockStatus(String status);

    void showClockTime(String time);
}
