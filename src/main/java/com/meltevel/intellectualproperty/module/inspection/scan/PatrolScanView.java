/*
 * Callbacks a patrol scan screen implements to receive a recorded clock entry, a scan result
 * message or an inspection error, besides inherited error callbacks.
 */
package com.meltevel.intellectualproperty.module.inspection.scan;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;

public interface PatrolScanView extends ErrorListener {

    void onClockRecorded(String orderNo, String status, PatrolMgClock clock);

    void showScanResult(String message);

    void showInspectionError(String orderNo);

}
