/*
 * Adds an empty-state callback to the methods inherited from ErrorListener.
 */
package com.meltevel.intellectualproperty.main.contract;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface SimpleView extends ErrorListener{

    void showEmptyState();
}
