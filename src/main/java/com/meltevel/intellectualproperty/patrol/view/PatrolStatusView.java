package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * A single call with the same progress flag and keyword as PatrolTaskDetailView.searchBacklog, in
 * reversed argument order.
 */
public interface PatrolStatusView extends Destroyable {

    /**
     * 按关键字获取物业列表
     * @param showProgress 是否显示进度
     * @param searchText  关键字
     */
    void loadPunits(boolean showProgress, String searchText);

}
