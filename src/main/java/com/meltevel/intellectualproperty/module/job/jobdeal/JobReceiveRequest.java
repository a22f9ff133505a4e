/*
 * Sends a receive-job request over HttpUtils, showing a loading dialog in start and hiding it in
 * onSuccess or onError before telling the JobStatusView. Success is reported with one fixed
 * message, and the response body is not read.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * 工单接单请求
 */

public class JobReceiveRequest implements HttpUtils.HttpCallback{

    private FragmentActivity activity;
    private JobStatusView view;
    private LoadingDialog loadingDialog;

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public JobReceiveRequest(Context context, JobStatusView listener){
        this.activity = (FragmentActivity) context;
        this.view = listener;
    }


    @Override
    public void start(){
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void onSuccess(String result){
        // The dialog is hidden on the UI thread through dismissLoading before the view is
        // notified.
        dismissLoading();
        if (null != view) {
            try {
                // An exception thrown by the view here is printed and is not passed on to
                // onOperationError.
                view.onOperationSuccess("已经接单");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String msg){
        dismissLoading();
        if (null != view){
            view.onOperationError(msg);
        }
    }

    private void dismissLoading(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public void sendRequest(String paramsJson, String requestType) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(paramsJson, requestType, this);
        } else {
            // When offline only a toast appears, and no view method is called.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
