package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * @Description: 巡更记录
 */
public interface PatrolRecordView extends Destroyable {

    /**
     * @param count 巡更数量
     */
     void showCount(int count);

     void showComplete();

     /**
      * showCount takes a plain int. The empty state is signalled separately through this call.
      */
     void showEmptyState();

}
