package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;

import java.util.List;

/**
 * @Description: 列表切换
 */
public interface BacklogListView extends BaseView {

    /**
     * 巡更任务已结束
     * @param task
     */
    void onTaskFinished(PatrolMgTask task);

    /**
     * Declared the same way in BacklogSearchView and BacklogDetailView, as are the progress and
     * task methods below.
     */
    void onTaskClosed();

    void showProgress();

    void hideProgress();

    /**
     * 巡更任务已开始
     * @param taskBean
     */
    void onTaskStarted(PatrolMgTask taskBean);

    /**
     * 巡更路径
     * @param paths
     */
    void showRecordPaths(List<PatrolMgRecordPath> paths);

    /**
     * 确认完成巡更任务（服务端返回码1时）
     * @param task
     * @param message 服务端提示
     * @param remark 完成时填写的备注
     */
    void confirmFinishTask(PatrolMgTask task, String message, String remark);

    /**
     * Receives typed BacklogValue items, while showBacklogByType takes a raw List whose element
     * type is not fixed here.
     */
    void showBacklogValues(List<BacklogValue> valueList);

    /**
     * 显示群组待办任务明细
     * @param backlogType
     * @param list
     */
     void showBacklogByType(BacklogType backlogType, List list);

    /**
     * 信息
     * @param msg
     */
     void showMessage(String msg);
    /**
     * 提交结果
     * @param isSuccess
     * @param msg
     */
     void showResult(boolean isSuccess, String msg);

    /**
     * 巡更点提交
     */
     void showPatrolSummary(boolean auditPass, Integer peopleId, String punitId, String message);

    /**
     * Hides the state tabs behind their spinner; showStateTabs shows them again.
     */
    void showStateProgress();

    void onTaskHeadChanged();

    void showNotice(String msg);

     void showStateTabs();

    /**
     * 删除巡更任务成功
     */
     void onTaskDeleted();

    /**
     * 待办列表加载失败
     */
     void onBacklogLoadFailed(String msg);

    /**
     * BacklogDetailView has showTitle but no onTaskStatesLoadFailed.
     */
    void showTitle(String title);

    void onTaskStatesLoadFailed(String msg);

}
