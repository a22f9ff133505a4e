package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * Receives an evaluation's outcome as a success message or an error message.
 */
public interface EvaluateJobView extends ErrorListener {

    void onEvaluateSuccess(String msg);
    void onEvaluateError(String msg);

}
