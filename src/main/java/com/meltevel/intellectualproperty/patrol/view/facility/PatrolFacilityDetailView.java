package com.meltevel.intellectualproperty.patrol.view.facility;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacilityDetail;

import java.util.List;

/**
 * Check history of one patrol point or facility.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolFacilityDetailView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showToast(String message);

    void showFacilityDetails(List<PatrolMgFacilityDetail> details);
}
