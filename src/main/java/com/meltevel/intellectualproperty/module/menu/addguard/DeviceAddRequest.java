/*
 * Runs one device-add POST through HttpUtils and is also its callback. start shows a loading
 * dialog that cannot be cancelled, and onError or onSuccess dismiss it on the UI thread before
 * notifying the listener. The context must be a FragmentActivity, because the constructor casts
 * it. When no network is available, only a toast is shown and no callback fires.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class DeviceAddRequest implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private LoadingDialog progressDialog;
    private StringResultListener callback;

    public DeviceAddRequest(Context context, StringResultListener callback) {
        this.activity = (FragmentActivity) context;
        this.callback = callback;
    }

    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.uping));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * The dismissal is posted to the UI thread whatever thread the HTTP callback arrives on; it
     * assumes start has already created progressDialog.
     */
    private void hideProgress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String error) {
        hideProgress();
        if (callback != null) callback.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // The response body is not forwarded; the listener gets an empty string as a plain success
        // signal.
        if (callback != null) callback.onSuccess("");
    }

    public void sendRequest(String params, String url) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
