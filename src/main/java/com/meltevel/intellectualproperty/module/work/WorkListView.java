/*
 * Screen callback for a work list: a list of WorkBean on success, plus error and message display
 * on top of ErrorListener.
 */
package com.meltevel.intellectualproperty.module.work;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.WorkBean;

import java.util.List;

public interface WorkListView extends ErrorListener {
    void onSuccess(List<WorkBean> result);

    void showError(String error);

    void showMessage(String message);
}
