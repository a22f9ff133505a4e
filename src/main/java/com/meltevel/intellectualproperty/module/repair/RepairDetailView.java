/*
 * Receives the parsed repair detail on success; request or parse failures arrive through
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.repair;

import com.meltevel.intellectualproperty.bean.RepairDetail;
import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface RepairDetailView extends ErrorListener {
    void onDetailLoaded(RepairDetail repairDetail);
}
