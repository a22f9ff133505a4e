package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;

/**
 * @Description: 条目明细
 */
public interface BacklogItemView extends Destroyable {

    /**
     * 按关键字查询待办数据
     * @param type
     */
     void searchBacklogPage(BacklogType type, String keyword, boolean showProgress, int pageNo);

    /**
     * 更换巡更任务领班
     * @param recordId
     * @param headUid
     */
    void changePatrolTaskHead(int recordId, int headUid);

    /**
     * 关闭巡更任务
     * @param recordId
     */
    void closePatrolTask(int recordId);

    /**
     * 获取巡更任务轨迹
     * @param recordId
     */
    void loadPatrolRecordPath(int recordId);

    /**
     * 删除巡更任务
     * @param recordId
     */
    void deletePatrolTask(int recordId);

    /**
     * 结束巡更任务
     * @param patrolTask 当前巡更任务
     * @param confirm  是否确认提交
     * @param remark  备注
     */
     void finishPatrolTask(PatrolMgTask patrolTask, boolean confirm, String remark);

    /**
     * 开始巡更任务
     * @param patrolTask
     */
     void startPatrolTask(PatrolMgTask patrolTask);

    /**
     * 拒绝访客预约
     * @param punitId
     * @param reservationId
     * @param remark
     */
     void rejectReservation(String punitId, int reservationId, String remark);

    /**
     * 审核会员注册申请
     * @param auditPass
     * @param regId
     * @param punitId
     * @param reason
     */
     void checkMemberRegistration(boolean auditPass, int regId, String punitId, String reason);

}
