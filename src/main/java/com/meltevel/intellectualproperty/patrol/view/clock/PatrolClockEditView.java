package com.meltevel.intellectualproperty.patrol.view.clock;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;

/**
 * Patrol sign-in at a point: the point's clock and the result of signing.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolClockEditView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showClockDetail(PatrolMgClock clock);

    /** Sign-in saved; the text is empty or the server's reason. */
    void showClockSaved(String message);

    /** Sign-in recorded at time with the sign type and the next point's name. */
    void showClockUpdate(long time, Integer type, String nextPoint);
}
