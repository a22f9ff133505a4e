/*
 * Runs the account-activation POST for ActivatePresenter and manages its loading dialog and
 * result. activate checks connectivity and hands itself to HttpUtils.postData as the callback.
 * start creates and shows a dialog that cannot be cancelled, and onSuccess and onError both
 * dismiss it on the UI thread. On success the host activity is finished and a toast is shown;
 * errors go to the ActivateView listener. dismissLoading expects start to have created the dialog
 * first.
 */
package com.meltevel.intellectualproperty.module.login;

import android.app.Activity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class ActivateCallback implements HttpUtils.HttpCallback {
    private Activity activity;
    private ActivateView listener;
    /**
     * Created in start rather than the constructor, so it exists only once a request has begun.
     */
    private LoadingDialog loadingDialog;

    public ActivateCallback(Activity activity, ActivateView listener) {
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String result) {
        dismissLoading();
        activity.finish();
        // Posted through runOnUiThread so the toast is shown on the main thread, whichever thread
        // delivers the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.showToast(activity, R.string.activing_ok);
            }
        });

    }

    @Override
    public void onError(final String error) {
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

    public void activate(String params, String url) {
        // When offline no request is sent, so start never runs and no dialog appears, only the
        // toast.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.activing));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
