/*
 * Sends the feedback request through HttpUtils and acts as its callback. start shows a modal
 * loading dialog. onSuccess or onError dismisses that dialog on the UI thread and forwards the
 * outcome to the FeedBackView. dismissProgress relies on start having created the dialog first.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.File;
import java.util.List;

public class FeedBackUploader implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private LoadingDialog        progressDialog;
    private FeedBackView view;

    public FeedBackUploader(Context context,  FeedBackView view) {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    private void dismissProgress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String error) {
        dismissProgress();
        if (view != null) {
            view.onError(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        dismissProgress();
        if (view != null) {
            // An empty string is passed instead of the server result; the activity's handler does
            // not read it.
            view.onUploadSuccess("");
        }
    }

    public void uploadFeedback(String jsonBodyString, String queryString, List<File> files) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.uploadImages(activity, jsonBodyString, queryString, files, this);
        } else {
            // Without a network connection nothing is sent and no callback runs, so the view
            // receives neither success nor error.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.uping));
        // It cannot be dismissed by back or by an outside touch, so it stays up until a callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
