/*
 * Screen callback for a successful commit, plus ErrorListener's error reporting.
 */
package com.meltevel.intellectualproperty.module.work;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface RepairView extends ErrorListener{
    void onCommitSuccess();
}
