/*
 * Acts as the HttpUtils callback for the staff search. It shows a blocking loading dialog when a
 * request starts and dismisses it when a result arrives. It then forwards the outcome to the
 * StaffView on the UI thread. requestData checks connectivity first. When offline it only toasts
 * and never calls HttpUtils, so no dialog appears and the view gets no callback. The context
 * passed in must be a FragmentActivity.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class StaffRequestHandler implements HttpUtils.HttpCallback {

    private FragmentActivity activity;

    private LoadingDialog loadingDialog;

    private StaffView callback;

    public StaffRequestHandler(Context context, StaffView callback) {
        // The cast throws ClassCastException for any context that is not a FragmentActivity; every
        // UI call below goes through this activity.
        activity = (FragmentActivity) context;
        this.callback = callback;
    }

    /**
     * A new dialog is built on each start and made non-cancelable, so the user cannot dismiss it
     * while the request is running.
     */
    @Override
    public void start() {
        // 显示加载
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * The dismiss is posted through runOnUiThread, so it is safe to call from the HTTP result
     * callbacks on any thread.
     */
    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String message) {
        dismissLoading();
        if (callback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message);
                }
            });
        }
    }

    /**
     * Parses the body as a list of JobLog and passes it to showStaffList. A JsonSyntaxException is
     * only printed, so the view gets neither a list nor an error. Any other exception is reported
     * to the view with a generic retry message.
     */
    @Override
    public void onSuccess(final String data) {
        dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("onComplete----)" + data);
                if (callback != null) {
                    try {
                        ArrayList<JobLog> logs = JsonUtils.jsonToList(data, JobLog.class);
                        callback.showStaffList(logs);
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }catch (Exception e){
                        callback.onError("请求数据错误，请重新操作");
                    }
                }
            }
        });
    }

    /**
     * When the network is unavailable, only a toast is shown; start, onError and onSuccess never
     * run.
     */
    public void requestData(String postParams,String serviceUrl){
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(postParams,serviceUrl, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
