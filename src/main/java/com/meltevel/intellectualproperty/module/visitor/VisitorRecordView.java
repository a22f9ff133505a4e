/*
 * Callback through which the presenter delivers one page of visitor records, or an error through
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.VisitorBean;

import java.util.List;

public interface VisitorRecordView extends ErrorListener {

    void onSuccess(List<VisitorBean> visitorList);
}
