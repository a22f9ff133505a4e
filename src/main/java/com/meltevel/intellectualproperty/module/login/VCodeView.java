/*
 * Receives the verification-code reply as a raw string, plus errors through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.login;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface VCodeView extends ErrorListener{
    void onSuccess(String result);
}
