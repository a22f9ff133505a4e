package com.meltevel.intellectualproperty.patrol.view.task;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;

import java.util.List;

/**
 * Path records (sign-ins and checks) of a task or plan.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolTaskPathView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showPaths(List<PatrolMgRecordPath> paths);
}
