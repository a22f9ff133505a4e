package com.meltevel.intellectualproperty.patrol.view.sign;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * Offline sign-in at a point.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolSignView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    /** The offline sign-in was stored. */
    void showSignPage();
}
