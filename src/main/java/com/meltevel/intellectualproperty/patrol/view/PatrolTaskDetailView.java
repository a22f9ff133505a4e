package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;

/**
 * @Description: 巡更点接口
 */
public interface PatrolTaskDetailView extends Destroyable {

    /**
     * 设置巡更点数量
     * @param currIndex
     * @param total
     */
    void setPatrolCount(int currIndex, int total);

    /**
     * 更新巡更点巡更进度
     * @param progress
     */
    void setPatrolProgress(int progress);

    /**
     * 设置巡更点巡更状态
     * @param state
     */
    void setPatrolState(int state);

    /**
     * 设置巡更点开始巡更标记
     * @param status
     */
    void setPatrolStatus(int status);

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
     * 显示巡更点明细
     * @param patrolTask
     */
     void showPatrolDetail(PatrolMgTask patrolTask);

    /**
     * 提示--信息
     * @param punitId
     * @param reservationId
     * @param remark
     */
     void showPatrolError(String punitId, int reservationId, String remark);

    /**
     * 显示巡更提交结果
     * @param auditPass
     * @param regId
     * @param punitId
     * @param reason
     */
     void showPatrolResult(boolean auditPass, int regId, String punitId, String reason);

}
