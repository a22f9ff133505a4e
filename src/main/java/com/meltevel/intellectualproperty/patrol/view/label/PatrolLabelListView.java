package com.meltevel.intellectualproperty.patrol.view.label;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgLabel;

import java.util.List;

/**
 * Plan labels: list and delete.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolLabelListView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showToast(String message);

    void showLabels(List<PatrolMgLabel> labels);

    /** The label with this id was deleted. */
    void showLabelCount(int id);
}
