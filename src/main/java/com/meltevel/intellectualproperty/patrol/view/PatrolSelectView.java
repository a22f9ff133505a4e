package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.BaseView;

import java.util.List;

/**
 * @Description: 巡更任务筛选
 */
public interface PatrolSelectView extends BaseView {

    /**
     * 消息已标记为已读
     */
     void onMessageRead();

    /**
     * 显示未读消息数
     * @param count
     */
     void showUnreadCount(int count);

     /**
      * 显示公告标题
      */
     void showNoticeTitles(List<String> titles);

}
