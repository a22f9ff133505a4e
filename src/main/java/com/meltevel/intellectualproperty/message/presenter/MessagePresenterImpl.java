/*
 * Loads a page of messages and marks or deletes messages for the current user, reporting each
 * outcome to a MessageView. Every operation uses the current user's pmuid. With no user, update
 * and delete report a localized failure, while loading just returns. Boolean flags are sent to the
 * API as 1 or 0. Update and delete show in-progress text through showError first and call
 * showLoading after the result; loading does both only when showProgress is true. onDestroy nulls
 * the view, so callbacks that arrive later do nothing.
 */
package com.meltevel.intellectualproperty.message.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.MsgLogApi;
import com.meltevel.intellectualproperty.bean.message.Message;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.message.contract.MessagePresenter;
import com.meltevel.intellectualproperty.message.contract.MessageView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class MessagePresenterImpl implements MessagePresenter{

    /**
     * Null after onDestroy; each method and callback returns early when it is null.
     */
    private MessageView view;

    /**
     * Single client for listing, marking and deleting messages.
     */
    private MsgLogApi messageApi;

    public MessagePresenterImpl(MessageView view) {
        this.view = view;
        messageApi = MsgLogApi.getInstance();
    }

    /**
     * isRead true is sent to markMsgsRead as 1, and false as 0. With no current user, the
     * upfailure string is reported and no request is sent.
     */
    @Override
    public void updateMessage(String id, final boolean isRead) {
        if (view == null){
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null){
            view.showUpdateError(view.getContext().getString(R.string.upfailure));
            return;
        }

        view.showError(view.getContext().getString(R.string.uping));

        String pmUid = currentUser.getPmuid();
        messageApi.markMsgsRead(view.getContext(), pmUid, id, isRead ? 1 : 0, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (view == null)  return;

                view.showUpdateError(error);
                view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if (view == null)  return;
                // Success carries an empty string; the response body is not read.
                view.showUpdateSuccess("");
                view.showLoading();
            }
        });

    }

    @Override
    public void onDestroy() {
        view = null;
    }

    /**
     * The interface calls this flag idDel. isDel true is sent to deleteMsgs as 1, and false as 0.
     * With no current user, the del_fail string is reported and no request is sent.
     */
    @Override
    public void deleteMessage(String id, final boolean isDel) {
        if (view == null){
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null){
            view.showDeleteError(view.getContext().getString(R.string.del_fail));
            return;
        }

        // The delete string is shown as in-progress text before the request.
        view.showError(view.getContext().getString(R.string.delete));
        String pmUid = currentUser.getPmuid();
        messageApi.deleteMsgs(view.getContext(), pmUid, id, isDel ? 1 : 0, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (view == null)  return;

                view.showDeleteError(error);
                view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if (view == null)  return;
                // As with update, success passes an empty string and ignores the body.
                view.showDeleteSuccess("");
                view.showLoading();
            }
        });

    }

    /**
     * Fetches the given page for the current user. With no user it returns without calling the
     * view at all, unlike update and delete.
     */
    @Override
    public void loadMessages(final int page, final boolean showProgress) {
        if (view == null){
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null){
            return;
        }

        // Progress text and the later showLoading call depend on the same flag, so they stay
        // paired.
        if (showProgress)
            view.showError(view.getContext().getString(R.string.geting));

        String pmUid = currentUser.getPmuid();
        messageApi.listMsgs(view.getContext(), pmUid, page, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (view == null)  return;

                // The error is reported before showLoading, the reverse of the order in
                // onComplete.
                view.showLoadError(error);

                if (showProgress) {
                    view.showLoading();
                }
            }

            @Override
            public void onComplete(String response) {
                if (view == null)  return;

                // The body is parsed as a JSON array of Message, and the list goes to the view as
                // parsed, without a null check.
                List<Message> messages = JSON.parseArray(response, Message.class);
                view.showMessages(messages);

                if (showProgress) {
                    view.showLoading();
                }

            }
        });

    }


}
