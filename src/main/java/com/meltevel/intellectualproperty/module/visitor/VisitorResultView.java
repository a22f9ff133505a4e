/*
 * Callback that receives a raw result string, or an error through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface VisitorResultView extends ErrorListener {

    void onSuccess(String result);
}
