/*
 * Sends the verification-code request through ApiClient and reports the outcome to VCodeView.
 * onStart shows a dialog that cannot be cancelled. onComplete and onError notify the listener
 * first, then dismiss the dialog on the UI thread. The error type argument is dropped; only the
 * message is passed on.
 */
package com.meltevel.intellectualproperty.module.login;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class VCodeCallback implements ApiClient.RequestCallback {
    private VCodeView listener;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;


    public VCodeCallback(Context context, VCodeView listener) {
        this.activity = (FragmentActivity) context;
        this.listener = listener;
    }


    @Override
    public void onComplete(String result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
        // Dismissed after the listener call, so the dialog is still showing while the listener
        // runs.
        dismissLoading();
    }

    @Override
    public void onError(String type, String error) {
        if (listener != null) {
            listener.onError(error);
        }
        dismissLoading();
    }


    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();

            }
        });
    }

    public void requestVCode(String params, String url) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Uses ApiClient's shared instance rather than HttpUtils, so the callbacks are
            // onStart, onComplete and onError with a type.
            ApiClient.getInstance().postData(params, url, this);
        } else {
            // Offline, no request is made, so onStart never runs and no dialog appears.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void onStart() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
