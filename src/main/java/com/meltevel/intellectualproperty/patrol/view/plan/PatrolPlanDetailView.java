package com.meltevel.intellectualproperty.patrol.view.plan;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;

/**
 * One plan and the operations on it; each operation's reply is shown by its own method.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolPlanDetailView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showPlanDetail(PatrolMgPlan plan);

    void showPlanTime(String message);

    void showPlanStatus(String message);

    void showPlanName(String message);

    void showPlanRemark(String message);

    /** The plan made a task: its record id, -1 when the reply has none. */
    void showPlanProgress(int recordId);

    void showPlanEmpty();

    void showPlanEnd();

    void showPlanStart();
}
