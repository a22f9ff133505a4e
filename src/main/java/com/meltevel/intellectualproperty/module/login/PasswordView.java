/*
 * Receives the raw reply string of a password request, plus errors through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.login;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface PasswordView extends ErrorListener {
    void onPasswordSuccess(String result);
}
