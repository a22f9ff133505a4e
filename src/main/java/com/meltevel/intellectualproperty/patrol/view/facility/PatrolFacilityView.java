package com.meltevel.intellectualproperty.patrol.view.facility;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;

/**
 * One facility's information.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolFacilityView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showToast(String message);

    void showFacility(PatrolMgFacility facility);
}
