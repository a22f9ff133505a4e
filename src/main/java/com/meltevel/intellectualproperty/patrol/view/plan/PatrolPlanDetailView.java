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

    void showCancelPlanError(String message);

    void showEnablePlanError(String message);

    void showSuspendPlanError(String message);

    void showEndPlanError(String message);

    /** The plan was cancelled: the reply's record id, -1 when the reply has none. */
    void showPlanCancelled(int recordId);

    void showPlanEnabled();

    void showPlanSuspended();

    void showPlanEnded();
}
