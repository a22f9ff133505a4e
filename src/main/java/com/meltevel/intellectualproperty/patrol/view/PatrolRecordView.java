package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * @Description: 巡更记录
 */
public interface PatrolRecordView extends Destroyable {

    /**
     * 标记消息已读
     */
     void markMessageRead(int msgId);

     /**
      * 获取公告列表
      */
     void loadNotices();

     /**
      * 获取未读消息数
      */
     void loadUnreadCount();

}
