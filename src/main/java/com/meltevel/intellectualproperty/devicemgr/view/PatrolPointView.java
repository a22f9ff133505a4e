/*
 * Callbacks for a patrol point screen: the point list, a title and an integer count, with loading
 * state and toasts.
 */
package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;

import java.util.List;

public interface PatrolPointView extends ErrorListener {

    void showLoading(String msg);
    void hideLoading();
    void showToast(String msg);
    void showPoints(List<PatrolMgPoint> points);
    void showPointTitle(String point);
    void showPointCount(int count);
}
