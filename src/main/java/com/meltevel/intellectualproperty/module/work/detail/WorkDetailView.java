/*
 * Callbacks through which the work detail presenters hand results to the screen: log lists, a new
 * local log entry, the parsed work item, and success or error text for each request.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.bean.WorkBean;

import java.util.List;

public interface WorkDetailView extends ErrorListener {
    void onSuccess(List<JobLog> jobLogList);
    void saveJobLog(JobLog jobLog);
    void showDetailError(String error);
    void showWorkDetail(WorkBean workBean);
    void showUpdateError(String error);
    void showUpdateSuccess(String result);
    void showRemindError(String error);
    void showRemindSuccess(String result);
    void showSubmitError(String error);
}
