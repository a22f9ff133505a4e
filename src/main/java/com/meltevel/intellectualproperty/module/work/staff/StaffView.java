/*
 * Callback contract for both staff screens: showStaffList receives search results, and errors come
 * through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.JobLog;

import java.util.List;

public interface StaffView extends ErrorListener {
    void showStaffList(List<JobLog> jobLogs);
}
