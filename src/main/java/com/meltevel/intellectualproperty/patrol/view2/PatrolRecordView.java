package com.meltevel.intellectualproperty.patrol.view2;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecord;

/**
 * One check record of a patrol task.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolRecordView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showError(String error);

    void showToast(String message);

    void showRecord(PatrolMgRecord record);
}
