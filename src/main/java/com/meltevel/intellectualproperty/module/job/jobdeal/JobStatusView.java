/*
 * Receives an operation's outcome as a result text, with separate methods for success and failure.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface JobStatusView extends ErrorListener {

    void onOperationSuccess(String operationResult);
    void onOperationError(String operationResult);
}
