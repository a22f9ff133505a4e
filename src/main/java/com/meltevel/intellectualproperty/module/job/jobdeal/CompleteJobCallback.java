/*
 * Reports the outcome of a job-completion upload to a CompleteJobView. sendWithFiles checks
 * connectivity, then hands the JSON, signed URL, image list and voice file to
 * HttpUtils.uploadVoice with this object as the callback. The result comes back through onSuccess
 * or onError; start does nothing, so no loading dialog is shown.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;
import java.util.List;

/**
 * 工单完成结果处理
 */
public class CompleteJobCallback implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private CompleteJobView view;

    public CompleteJobCallback(Context context, CompleteJobView view) {
        // The cast requires the context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {

    }


    @Override
    public void onError(String msg) {
        if (view != null)
            view.showCompleteError(msg);
    }

    @Override
    public void onSuccess(String json) {
        // With a null view, results are dropped.
        if (view != null) {
            try {
                view.onCompleteSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendWithFiles(String json, String url, List<File> images, File voice) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.uploadVoice(activity, json, url, images, voice, this);
        } else {
            // Offline, no upload is attempted and the view gets the localized no-network message
            // through its error method instead.
            if (view != null)
                view.showCompleteError(activity.getString(R.string.net_unconnect_check));
        }
    }

}
