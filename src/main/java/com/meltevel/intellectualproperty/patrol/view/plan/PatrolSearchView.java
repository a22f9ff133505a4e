package com.meltevel.intellectualproperty.patrol.view.plan;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;

import java.util.List;

/**
 * Creating a plan, and the option lists it picks from.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolSearchView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    /** The new plan was saved. */
    void showSearchStart();

    void showSearchResults(PatrolMgSearchTypeEm type, List<NvBean> items);
}
