/*
 * Notified through onSuccess when a pay state update succeeds, and through onError otherwise.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface PaySuccessView extends ErrorListener {
    void onSuccess();
}
