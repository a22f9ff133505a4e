/*
 * Receives a job's parsed fee list on success; failures arrive through the inherited onError.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.JobFeeListBean;

public interface JobFeeView extends ErrorListener{
    void onJobFeeLoaded(JobFeeListBean listBean);
}
