package com.meltevel.intellectualproperty.patrol.view.sign;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;

import java.util.List;

/**
 * Offline sign-ins kept on the phone and their upload.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolSignRecordView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showSignRecords(List<PatrolSignRecordDB> records);

    void showSignError(String message);

    void showSignSuccess(String message);
}
