/*
 * Receives dispatch outcomes: a message plus an action code naming the finished operation, or an
 * error message.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface DispatchJobView extends ErrorListener {

    /**
     *
     * @param result 提示信息
     * @param action 操作码
     */
    void onDispatchSuccess(String result, String action);
    void onDispatchError(String msg);

}
