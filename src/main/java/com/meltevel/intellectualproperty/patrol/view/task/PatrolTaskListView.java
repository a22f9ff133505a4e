package com.meltevel.intellectualproperty.patrol.view.task;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;

import java.util.List;

/**
 * Patrol task list and the operations on a task.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolTaskListView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showTasks(List<PatrolMgTask> tasks);

    void showEmptyTasks();

    void showRefreshStart();

    void showRefreshEnd();

    void showTaskStart(PatrolMgTask task);

    void showTaskEnd(PatrolMgTask task);

    void showTaskUpdate(PatrolMgTask task, String type, String remark);

    void showTaskRecords(List<PatrolMgRecordPath> paths);

    void showSearchResults(PatrolMgSearchTypeEm type, List<NvBean> items);
}
