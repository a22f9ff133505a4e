/*
 * Performs the building and unit list call for a ListCallback. postRequest checks the network and
 * posts through HttpUtils with this object as the callback, start opens a loading dialog, and
 * onSuccess or onError closes it and forwards the units or the message. hideLoading reads the
 * dialog that start creates, so start must have run first.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.network.ListCallback;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class BUnitListRequest implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private ListCallback view;
    private LoadingDialog dialog;

    public BUnitListRequest(Context context, ListCallback view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        dialog = new LoadingDialog(activity);
        dialog.setMessage(activity.getString(R.string.geting));
        // This dialog can be closed with back or an outside tap, so the reply may arrive after it
        // is gone; hideLoading still calls dismiss in that case.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void hideLoading() {
        // runOnUiThread makes the dismissal happen on the UI thread whichever thread HttpUtils
        // calls back on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onError(String msg) {
        hideLoading();
        if(view != null){
            view.onError(msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        if(view != null){
            try {
                // If the list fails to parse, the trace is printed and the callback hears nothing.
                ArrayList<JsonObject> units = JsonUtils.jsonToElementList(result);
                view.onSuccess(units);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public void postRequest(String params, String method) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, method, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
