/*
 * Callback that a screen implements to receive the parsed business sub-list entries, with errors
 * arriving through the inherited ErrorListener.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;

import java.util.List;

public interface BusiSubListView extends ErrorListener {

    void onSubListLoaded(List<JobBusiSubBean> subLists);
}
