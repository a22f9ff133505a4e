/*
 * Contract for screens: loading, error and toast feedback plus a Context.
 */
package com.meltevel.intellectualproperty.base;

import android.content.Context;

public interface BaseView {
    void showLoading();

    void showError(String msg);

    void showToast(String msg);

    Context getContext();
}
