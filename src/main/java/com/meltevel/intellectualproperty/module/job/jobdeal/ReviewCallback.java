/*
 * Submits a job review and reports it to a ReviewView. sendRequest checks connectivity and posts
 * through HttpUtils with this object as the callback. start shows a non-cancelable loading dialog,
 * and onSuccess or onError dismisses it on the UI thread before notifying the view. The response
 * body is not read.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class ReviewCallback implements HttpUtils.HttpCallback {
    private LoadingDialog loadingDialog;
    private FragmentActivity activity;
    private ReviewView view;

    public ReviewCallback(Context context, ReviewView view) {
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
        hideLoading();
        // Errors go to the view's general onError from ErrorListener; ReviewView has no
        // review-specific error method.
        if (view != null)
            view.onError(msg);
    }

    @Override
    public void onSuccess(String json) {
        hideLoading();
        if (view != null) {
            try {
                // Success always passes the same fixed message.
                view.onReviewCompleted("\u5df2\u5b8c\u6210\u5ba1\u6838");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendRequest(String json, String url) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(json, url, this);
        } else {
            // Offline, only a toast appears; no dialog is shown and no callback runs.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
