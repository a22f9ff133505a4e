/*
 * Callback that receives the parsed business-type list on success, with errors arriving through
 * the inherited ErrorListener.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.JobBusiTypeBean;

import java.util.List;

public interface BusiTypeView extends ErrorListener {

    void onSuccess(List<JobBusiTypeBean> busiTypes);
}
