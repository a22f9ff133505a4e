package com.meltevel.intellectualproperty.patrol.view.plan;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

import java.util.List;

/**
 * Periods a plan can run in.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolPlanSelectView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showSelectedPlans(List<Integer> periods);
}
