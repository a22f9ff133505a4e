/*
 * Callback for a view that receives a list of visitor cars, with error reporting inherited from
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;

import java.util.List;

public interface VisitorCarListView extends ErrorListener {

    void onSuccess(List<VisitorCarBean> cars);
}
