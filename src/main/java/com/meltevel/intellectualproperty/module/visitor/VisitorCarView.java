/*
 * Callback that receives one parsed visitor car from VisitorCarModel, or an error through
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;

public interface VisitorCarView extends ErrorListener {

    void onCarLoaded(VisitorCarBean car);
}
