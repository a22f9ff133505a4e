/*
 * Callbacks through which the loader delivers a parsed check log or, via ErrorListener, errors.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;

public interface DetailsView extends ErrorListener {
    void showDetails(FacilitiesLog fac);
}
