package com.meltevel.intellectualproperty.message.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.message.Message;

import java.util.List;

/**
 * In MessagePresenterImpl both success callbacks always receive an empty message string.
 */
public interface MessageView extends BaseView{

    void showMessages(List<Message> messages);

    void showLoadError(String error);

    void showDeleteSuccess(String message);

    void showDeleteError(String error);

    void showUpdateSuccess(String message);

    void showUpdateError(String error);

}
