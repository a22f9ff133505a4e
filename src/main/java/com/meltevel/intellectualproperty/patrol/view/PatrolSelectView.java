package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.BaseView;

import java.util.List;

/**
 * @Description: 巡更任务筛选
 */
public interface PatrolSelectView extends BaseView {

    /**
     * 无巡更点
     */
     void showNoData();

    /**
     * 显示页数
     * @param count
     */
     void showPageCount(int count);

     /**
      * Task names come as plain strings. showNoData is a separate signal for having no patrol
      * points.
      */
     void showNames(List<String> taskNames);

}
