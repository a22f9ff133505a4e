/*
 * Sends the current user's pmuid through AccountApi.uploadAppVersion with a null callback, so
 * nothing here reads the reply. Without a signed-in user, clearUnread returns without sending.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.AccountApi;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;

public class UnreadClearer {
    private Context context;
    private AccountApi model;

    /** 构造函数. */
    public UnreadClearer(Context context) {
        this.context = context;
        model = AccountApi.getInstance();
    }

    public void clearUnread() {
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String pmuid = user.getPmuid();
        model.uploadAppVersion(context, pmuid, null);
    }
}
