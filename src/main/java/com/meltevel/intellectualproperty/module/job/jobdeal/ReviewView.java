package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * 工单审核的返回信息
 */
public interface ReviewView extends ErrorListener {

    /**
     * 提交审核，处理审核结果
     * @param result 审核结果
     */
    void onReviewCompleted(String result);

}
