/*
 * Receives the result of the application check as a state code and a message; errors come through
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.househr;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface CheckRegView extends ErrorListener {
    void onCheckResult(Integer state, String msg);
}
