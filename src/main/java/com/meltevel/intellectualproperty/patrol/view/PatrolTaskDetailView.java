package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;

/**
 * @Description: 巡更点接口
 */
public interface PatrolTaskDetailView extends Destroyable {

    /**
     * 设置巡更点数量
     * @param recordId
     * @param headUid
     */
    void setPatrolCount(int recordId, int headUid);

    /**
     * 更新巡更点巡更进度
     * @param recordId
     */
    void setPatrolProgress(int recordId);

    /**
     * 设置巡更点巡更状态
     * @param recordId
     */
    void setPatrolState(int recordId);

    /**
     * 设置巡更点开始巡更标记
     * @param recordId
     */
    void setPatrolStatus(int recordId);

    /**
     * 通知是否进入巡更点
     * @param isStart
     * @param guardBarcode  barCode
     */
    void showPatrolFlag(String guardBarcode, boolean isStart);

    /**
     * 显示巡更任务
     * @param patrolTask 当前巡更点
     * @param send  上一个巡更点是否巡更完成
     * @param guardBarcode  barCode
     */
     void showPatrolTask(PatrolMgTask patrolTask, boolean send, String guardBarcode);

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
