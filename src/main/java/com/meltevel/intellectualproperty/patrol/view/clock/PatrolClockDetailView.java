package com.meltevel.intellectualproperty.patrol.view.clock;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;

/**
 * Facility check-in: the facility's clock read from its code.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolClockDetailView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showClockDetail(PatrolMgClock clock);
}
