/*
 * Receives the PayBean produced when a fee sheet is created; failures come through onError.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.PayBean;

public interface PayBeanView extends ErrorListener {
    void onPayPrepared(PayBean payBean);
}
