package com.meltevel.intellectualproperty.module.househr;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * onRegSuccess gets the raw registration reply, and the three face methods report approval,
 * rejection or a failed upload.
 */
public interface PeopleRegView extends ErrorListener {
    void onRegSuccess(String state);
    void onFaceApproved();
    void onFaceRejected();
    void onFaceError();
}
