/*
 * Callback that receives the parsed job-state list on success, with errors arriving through
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.JobState;

import java.util.List;

public interface JobStateView extends ErrorListener {

    void onSuccess(List<JobState> states);
}
