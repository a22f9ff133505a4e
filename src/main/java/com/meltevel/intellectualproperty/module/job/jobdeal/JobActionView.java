/*
 * Receives the result of a job action as a message plus an action code.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface JobActionView extends ErrorListener {

    void onActionView(String msg, String action);

}
