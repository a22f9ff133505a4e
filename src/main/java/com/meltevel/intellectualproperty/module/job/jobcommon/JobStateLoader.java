/*
 * Runs the network call for the job state list and reports the result to a JobStateView.
 * requestData sends the request when a network is available, start shows a loading dialog that
 * cannot be dismissed by the user, and onSuccess or onError close that dialog and forward the
 * parsed JobState list or the error message. The dialog field is shared by start and both result
 * callbacks, so start must run before either callback.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobState;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

/**
 * 获取工单状态列表加载类。
 */
public class JobStateLoader implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private JobStateView listener;

    private LoadingDialog progressDialog;

    public JobStateLoader(Context context, JobStateView listener) {
        // The context must be a FragmentActivity; any other Context fails this cast.
        this.activity = (FragmentActivity) context;
        this.listener = listener;
    }

    private void dismissProgress() {
        // Dismissal is posted to the UI thread so it works whichever thread delivers the HTTP
        // callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String errorMsg) {
        dismissProgress();
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

    @Override
    public void onSuccess(String string) {
        dismissProgress();
        if (listener != null) {
            try {
                // If parsing throws, the stack trace is printed and the listener gets neither
                // onSuccess nor onError.
                ArrayList<JobState> jobStates = JsonUtils.jsonToList(string, JobState.class);
                listener.onSuccess(jobStates);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestData(String requestString, String apiName) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(requestString, apiName, this);
        } else {
            // When offline, no request is sent and no callback fires; only a toast is shown.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.geting));
        // Neither the back key nor an outside touch closes the dialog, so it stays until a result
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
