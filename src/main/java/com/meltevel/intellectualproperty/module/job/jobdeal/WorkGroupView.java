/*
 * Receives the work-group member list for handler selection; errors arrive through onError from
 * ErrorListener, which WorkGroupActivity shows as a toast.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.WorkGroupBean;

import java.util.List;

public interface WorkGroupView extends ErrorListener {

    /**
     * 获取处理人员列表
     * @param workGroupList 人员列表
     */
    void onSuccess(List<WorkGroupBean> workGroupList);

}
