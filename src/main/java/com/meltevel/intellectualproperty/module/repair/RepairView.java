/*
 * Callback contract for the repair screen: success delivers the parsed MsgBean, and failures come
 * through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.repair;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.MsgBean;

public interface RepairView extends ErrorListener {
    void onSendSuccess(MsgBean msgBean);
}
