/*
 * Receives the result of a job-completion upload: success carrying no data, or an error message.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface CompleteJobView extends ErrorListener {

    void onCompleteSuccess();
    void showCompleteError(String msg);

}
