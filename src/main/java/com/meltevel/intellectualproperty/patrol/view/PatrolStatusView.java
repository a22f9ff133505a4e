package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * A single call with the same progress flag and keyword as PatrolTaskDetailView.searchBacklog, in
 * reversed argument order.
 */
public interface PatrolStatusView extends Destroyable {

    /**
     * 通知是否进入巡更点
     * @param isStart
     * @param guardBarcode  barCode
     */
    void showFlag(boolean isStart, String guardBarcode);

}
