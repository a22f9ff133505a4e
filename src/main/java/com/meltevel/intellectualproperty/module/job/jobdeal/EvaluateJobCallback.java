/*
 * Sends an evaluation request and reports it to an EvaluateJobView. sendRequest checks
 * connectivity and posts through HttpUtils with this object as the callback. start shows a
 * non-cancelable loading dialog, and onSuccess or onError dismisses it before notifying the view.
 * The response body is never read; success always passes the same fixed message.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class EvaluateJobCallback implements HttpUtils.HttpCallback {
    private LoadingDialog loadingDialog;
    private FragmentActivity activity;
    private EvaluateJobView view;

    public EvaluateJobCallback(Context context, EvaluateJobView view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        // Neither the back key nor an outside touch closes the dialog, so it stays until a result
        // arrives.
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
        hideLoading();
        if (view != null)
            view.onEvaluateError(msg);
    }

    @Override
    public void onSuccess(String json) {
        hideLoading();
        if (view != null) {
            try {
                view.onEvaluateSuccess("\u8bc4\u4ef7\u6210\u529f");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendRequest(String json, String url) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(json, url, this);
        } else {
            // Offline, only a toast is shown: no dialog appears and the view gets no error call.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
