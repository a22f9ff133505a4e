/*
 * Callback contract for one submission: success, or an error through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface OwnerSubmitView extends ErrorListener {

    void onSuccess();
}
