/*
 * Sends the signed patrol-record POST and turns its outcome into PatrolRecordCallback calls. send
 * stores whether a loading dialog is wanted, then posts only when the network is available;
 * offline it shows a toast and calls neither callback method. start builds and shows the
 * cancelable dialog when asked. onSuccess and onError hide it, and onSuccess parses the response
 * into a list of PatrolRecordBean.
 */
package com.meltevel.intellectualproperty.module.patrol;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PatrolRecordBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class PatrolRecordRequest implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private PatrolRecordCallback callback;
    /**
     * Written by each send and read later in start, so it holds the choice of the most recent
     * send.
     */
    private boolean showLoading = true;
    private LoadingDialog loadingDialog;

    public PatrolRecordRequest(FragmentActivity activity, PatrolRecordCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * A dialog exists only if start ran with showLoading true. Any exception from dismissing,
     * including a missing dialog, is caught and printed, so onError and onSuccess still go on to
     * the callback.
     */
    private void hideLoading() {
        try {
            loadingDialog.dismiss();
            LogUtil.error("巡更记录请求完毕------------------------------------------------------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        hideLoading();
        if (callback != null) callback.onRecordsError(error);
    }

    @Override
    public void onSuccess(String response) {
        // The dialog is hidden before the callback runs, whether or not a callback is set.
        hideLoading();
        if (callback != null) {
            try {
                // If parsing fails, the exception is printed and onRecordsError is called
                // instead of onRecordsLoaded.
                ArrayList<PatrolRecordBean> records = JsonUtils.jsonToList(response, PatrolRecordBean.class);
                callback.onRecordsLoaded(records);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onRecordsError(e.toString());
            }
        }
    }

    public void send(String params, String url, boolean flag) {
        // This must be set before HttpUtils.postData, because start reads it to decide whether to
        // show the dialog.
        showLoading = flag;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        // The dialog can be cancelled by back or by an outside touch, so the user may dismiss it
        // before the response arrives.
        if (showLoading) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(activity.getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.show();
        }
    }
}
