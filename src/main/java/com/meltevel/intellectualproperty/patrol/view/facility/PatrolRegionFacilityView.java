package com.meltevel.intellectualproperty.patrol.view.facility;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;

import java.util.List;

/**
 * Patrol points and facilities filtered by region, and the regions of the filter.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolRegionFacilityView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showToast(String message);

    void showFacilities(List<PatrolMgFacility> facilities);

    void showRegions(List<PatrolMgRegion> regions);
}
