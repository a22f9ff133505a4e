package com.meltevel.intellectualproperty.login.view;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * Logs in again at start with the account and password stored by the last login.
 */
public interface AutoLoginView extends Destroyable {

    void autoLogin();
}
