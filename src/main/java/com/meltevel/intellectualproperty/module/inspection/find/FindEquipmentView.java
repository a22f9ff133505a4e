/*
 * Callback contract through which the request delivers a parsed page of inspection logs, plus the
 * inherited error callback.
 */
package com.meltevel.intellectualproperty.module.inspection.find;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;

import java.util.List;

public interface FindEquipmentView extends ErrorListener {
    void showFacilitiesLogs(List<FacilitiesLog> facilitiesLogs);
}
