package com.meltevel.intellectualproperty.patrol.view.point;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;

/**
 * One patrol point's information.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolPointView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showPoint(PatrolMgPoint point);
}
