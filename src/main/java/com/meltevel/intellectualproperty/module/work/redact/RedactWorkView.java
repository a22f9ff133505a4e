/*
 * Contract the work edit screen offers its presenter: save success, plain messages and errors.
 */
package com.meltevel.intellectualproperty.module.work.redact;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface RedactWorkView extends ErrorListener {

    void onSaveSuccess(String saveMsg);

    void showMessage(String msg);
}
