/*
 * Receives an accept request's outcome: success here, failures through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.repair;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface AcceptRepairView extends ErrorListener {
    void onAcceptSuccess();
}
