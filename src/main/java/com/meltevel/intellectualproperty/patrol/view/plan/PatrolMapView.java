package com.meltevel.intellectualproperty.patrol.view.plan;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgMap;

/**
 * Routes and groups a plan can use.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolMapView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showMap(PatrolMgMap map);
}
