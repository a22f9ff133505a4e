/*
 * Receives the parsed job details; network and parse failures arrive instead through onError
 * inherited from ErrorListener.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.JobDetailBean;

public interface JobDetailView extends ErrorListener {

    /**
     * 工单详情加载完成
     * @param detail 工单详情
     */
    void onJobDetailLoaded(JobDetailBean detail);

}
