package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;

import java.util.List;

/**
 * @Description: 列表切换
 */
public interface BacklogDetailView extends BaseView {

    /**
     * 巡更任务已结束
     * @param task
     */
    void onTaskFinished(PatrolMgTask task);

    /**
     * Signatures match BacklogListView and BacklogSearchView, so one class can implement all
     * three.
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
     * 显示群组待办任务明细
     * @param backlogType
     */
     void showBacklogByType(BacklogType backlogType, List backLogList);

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
     * showBacklogByType here also takes a raw List, so element types are not checked at compile
     * time.
     */
    void onTaskHeadChanged();

    void showNotice(String msg);

    /**
     * 删除巡更任务成功
     */
     void onTaskDeleted();

    /**
     * 待办列表加载失败
     */
     void onBacklogLoadFailed(String msg);

    /**
     *
     * @param title
     */
    void showTitle(String title);
}
