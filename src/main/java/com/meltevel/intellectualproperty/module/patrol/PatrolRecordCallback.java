/*
 * Receives a page of patrol records, or an error message; PatrolManagerActivity implements it to
 * fill its list.
 */
package com.meltevel.intellectualproperty.module.patrol;

import com.meltevel.intellectualproperty.bean.PatrolRecordBean;

import java.util.List;

public interface PatrolRecordCallback {
    void onRecordsError(String error);
    void onRecordsLoaded(List<PatrolRecordBean> beans);
}
