/*
 * Loads the unread count and up to three notice titles for the signed-in user, and marks messages
 * read, pushing each result to a PatrolSelectView. Each method first checks that a view and a
 * current user exist, then calls MsgLogApi or NoticeApi with an anonymous callback. The view field
 * is the shared state: onDestroy clears it, and each onComplete checks it again, so a reply that
 * arrives after destroy is dropped. Every onStart and onError here has an empty body, so a failed
 * request leaves the view as it was.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.MsgLogApi;
import com.meltevel.intellectualproperty.api.NoticeApi;
import com.meltevel.intellectualproperty.bean.notice.Notice;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.PatrolRecordView;
import com.meltevel.intellectualproperty.patrol.view.PatrolSelectView;

import java.util.List;

/** 公告事件处理. */
public class NoticePresenter implements PatrolRecordView {
    private MsgLogApi msgLogApi;
    private NoticeApi noticeApi;
    private PatrolSelectView view;

    /** 构造函数. */
    public NoticePresenter(PatrolSelectView view) {
        this.view = view;
        this.msgLogApi = MsgLogApi.getInstance();
        this.noticeApi = NoticeApi.getInstance();
    }

    /** 获取未读消息数. */
    @Override
    public void loadUnreadCount() {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String userId = user.getPmuid();
        msgLogApi.getUnreadCount(view.getContext(), userId,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(json);
                        // A reply without an unreadCount key still updates the view, with 0,
                        // instead of being skipped.
                        if (obj.containsKey("unreadCount")) {
                            int unreadCount = obj.getInteger("unreadCount");
                            view.showUnreadCount(unreadCount);
                        } else {
                            view.showUnreadCount(0);
                        }
                    }
                });
    }

    /** 销毁. */
    @Override
    public void onDestroy() {
        // Clearing view is what makes the pending onComplete callbacks return early. Call it when
        // the screen goes away.
        this.view = null;
    }

    /** 获取公告列表. */
    @Override
    public void loadNotices() {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        // Both the unit id and the user id of the current user are sent, together with a fixed 1.
        noticeApi.listNotices(view.getContext(), punitId, userId, 1,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        List<Notice> notices = JSON.parseArray(json, Notice.class);
                        // Only the first three notices are kept. A reply of 5 becomes items 0 to
                        // 2, while a reply of 2 or 3 passes through whole. subList returns a view
                        // backed by the parsed list, not a new list.
                        if (notices != null && notices.size() > 3) {
                            notices = notices.subList(0, 3);
                        }
                        view.showNoticeTitles(Notice.toStringList(notices));
                    }
                });
    }

    /** 标记消息已读. */
    @Override
    public void markMessageRead(int msgId) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String userId = user.getPmuid();
        // msgId is sent as a string, followed by a fixed 0. On success the view gets onMessageRead.
        msgLogApi.markMsgsRead(view.getContext(), userId, "" + msgId, 0,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        view.onMessageRead();
                    }
                });
    }
}
