/*
 * Callback for unit loading: it gets the unit list on success, or an error message through
 * onUnitFailed or the inherited onError.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.unit.Unit;

import java.util.List;

public interface UnitView extends ErrorListener {

    void onUnitsLoaded(List<Unit> units);

    void onUnitFailed(String errorStr);
}
