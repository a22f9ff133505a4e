/*
 * Loads one job's details and hands them to a JobDetailView. sendRequest posts through HttpUtils
 * with this object as the callback, and start shows a blocking loading dialog. On success the
 * response JSON is parsed into a JobDetailBean and passed to onJobDetailLoaded. Network errors and
 * parse failures both reach the view through onError after the dialog is dismissed.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobDetailBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * 工单详情的结果回调
 */
public class JobDetailCallback implements HttpUtils.HttpCallback {
    private LoadingDialog loadingDialog;
    private FragmentActivity activity;
    private JobDetailView view;

    public JobDetailCallback(Context context, JobDetailView view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String msg) {
        // hideLoading dereferences the dialog created in start, so start has to run before any
        // result callback.
        hideLoading();
        if (view != null)
            view.onError(msg);
    }

    @Override
    public void onSuccess(String json) {
        hideLoading();
        if (view != null) {
            try {
                // If parsing fails, the exception is printed and the view gets an error callback.
                JobDetailBean jobDetail = JsonUtils.fromJsonToClass(json, JobDetailBean.class);
                view.onJobDetailLoaded(jobDetail);
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage can return null, so the view may receive a null message here.
                view.onError(e.getMessage());
            }
        }
    }

    public void sendRequest(String json, String url) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(json, url, this);
        } else {
            // Offline, the request is skipped and only a toast appears; no callback method runs.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
