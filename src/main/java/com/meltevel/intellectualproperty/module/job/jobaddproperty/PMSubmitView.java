/*
 * Callback for the work order submit: success carries no data, and failures use
 * ErrorListener.onError.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface PMSubmitView extends ErrorListener {

    /**
     * 新增工单提交成功
     */
    void onSuccess();
}
