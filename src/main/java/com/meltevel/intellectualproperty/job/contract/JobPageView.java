/*
 * View callbacks for one page of JobBean entries or a page-load error message.
 */
package com.meltevel.intellectualproperty.job.contract;

import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.base.BaseView;

import java.util.List;

public interface JobPageView extends BaseView {
    void showJobs(List<JobBean> data);
    void showJobPageError(String error);
}
