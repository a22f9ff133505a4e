/*
 * Performs the network call that fetches payment parameters and turns its outcome into PayBeanView
 * callbacks. requestPay posts the body through HttpUtils with this object as the HttpCallback.
 * start shows a blocking loading dialog; onSuccess or onError closes it on the UI thread, then
 * passes on a parsed PayBean or the error.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.PayBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * Describtion: 获取支付参数
 */
public class JobPayRequester implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private PayBeanView callback;

    private LoadingDialog loadingDialog;

    public JobPayRequester(Context context, PayBeanView callback) {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.callback = callback;
    }

    /**
     * loadingDialog is only assigned in start, so this relies on start having run for the same
     * request.
     */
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
                // A reply that fails to parse reaches the view as onError with the exception
                // message instead of onPayPrepared.
                PayBean payBean = JsonUtils.fromJsonToClass(result, PayBean.class);
                callback.onPayPrepared(payBean);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.getMessage());
            }
        }
    }

    /**
     * Without a network only a toast is shown and no HttpCallback method runs, so the view gets
     * neither onPayPrepared nor onError.
     */
    public void requestPay(String param, String method) {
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
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
