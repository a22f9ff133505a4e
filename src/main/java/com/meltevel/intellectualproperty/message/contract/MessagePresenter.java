package com.meltevel.intellectualproperty.message.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * Each boolean flag is sent to the server as 1 or 0.
 */
public interface MessagePresenter extends Destroyable{

    void loadMessages(int page, boolean showProgress);
    void deleteMessage(String id, boolean idDel);
    void updateMessage(String id, boolean isRead);
}
