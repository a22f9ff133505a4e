/*
 * Sends password reset or update requests and manages their loading dialog. requestPassword picks
 * the dialog message from the type and posts the request when online. start builds a dialog that
 * cannot be cancelled and shows that message. Both outcomes dismiss the dialog on the UI thread
 * before notifying PasswordView. The tip field links requestPassword to start, so it is set before
 * the request is posted.
 */
package com.meltevel.intellectualproperty.module.login;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class PasswordCallback implements HttpUtils.HttpCallback {
    private PasswordView listener;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Holds the message from the last requestPassword call. A type other than 1 or 2 keeps the
     * previous value, or null on the first call.
     */
    private String tip;

    public PasswordCallback(Context context, PasswordView listener) {
        this.activity = (FragmentActivity) context;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String result) {
        // The listener is called on the calling thread; only the dismiss is posted to the UI
        // thread.
        dismissLoading();
        if (listener != null) {
            listener.onPasswordSuccess(result);
        }
    }

    @Override
    public void onError(String error) {
        dismissLoading();
        if (listener != null) {
            listener.onError(error);
        }
    }


    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public void requestPassword(String params, String url, int type) {
        switch (type) {
            case 1:
                tip = activity.getString(R.string.geting);
                break;
            case 2:
                tip = activity.getString(R.string.altering);
                break;
            default:
                break;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, url, this);
        } else {
            // Offline, no request is made, so start is never called and no dialog appears.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(tip);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
