package com.meltevel.intellectualproperty.patrol.view.label;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * Adding a plan label.
 * showMessage is called when a request starts and showLoading when it ends.
 */
public interface PatrolLabelEditView extends ErrorListener {

    void showLoading();

    void showMessage(String message);

    void showEditSuccess();
}
