package com.meltevel.intellectualproperty.patrol.view.task;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;

import java.util.List;

/**
 * One patrol task and its path.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolTaskDetailView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showTaskDetail(PatrolMgTask task);

    void showTaskPaths(List<PatrolMgRecordPath> paths);
}
