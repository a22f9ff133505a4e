/*
 * Performs the network call that updates a job's payment state and reports the outcome to a
 * PaySuccessView. requestUpdate posts through HttpUtils with this object as the callback. start
 * shows a blocking loading dialog that onSuccess or onError closes on the UI thread. Without a
 * network only a toast appears and no callback fires.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * Describtion: 跟新任务支付状态
 */
public class JobPayStateRequester implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private PaySuccessView callback;

    private LoadingDialog loadingDialog;

    public JobPayStateRequester(Context context, PaySuccessView callback) {
        this.activity = (FragmentActivity) context;
        this.callback = callback;
    }

    private void dismissDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String error) {
        dismissDialog();
        if (null != callback) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        dismissDialog();
        if (null != callback) {
            try {
                // The response body is not read, so any reply that reaches onSuccess counts as
                // success. An exception thrown by the view is only printed, not turned into
                // onError.
                callback.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestUpdate(String param, String method) {
        // 检查网络
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(param, method, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        // Neither back nor an outside touch closes the dialog, so it stays until onSuccess or
        // onError dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
