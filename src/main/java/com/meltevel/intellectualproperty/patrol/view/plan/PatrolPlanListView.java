package com.meltevel.intellectualproperty.patrol.view.plan;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;

import java.util.List;

/**
 * Plan list with its type and state filters.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolPlanListView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showPlans(List<PatrolMgPlan> plans);

    void showSearchResults(PatrolMgSearchTypeEm type, List<NvBean> items);
}
