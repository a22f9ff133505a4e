/*
 * View callbacks for a loaded list of JobBean entries or a job-list error message.
 */
package com.meltevel.intellectualproperty.job.contract;

import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.base.BaseView;

import java.util.List;

public interface JobListView extends BaseView {
    void showJobs(List<JobBean> data);
    void showJobListError(String error);
}
