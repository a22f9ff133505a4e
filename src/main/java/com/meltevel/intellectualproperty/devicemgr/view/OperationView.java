package com.meltevel.intellectualproperty.devicemgr.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * Result callbacks for save and delete, plus finish and load-complete notifications.
 */
public interface OperationView extends ErrorListener {

    void showLoading(String msg);
    void hideLoading();
    void onSaveSuccess();
    void onDeleteSuccess();
    void onFinish();
    void onLoadComplete();
}
