/*
 * Sends a submission through HttpUtils.uploadVoice after a connectivity check, and relays the HTTP
 * callbacks to OwnerSubmitView as onSuccess or onError, doing nothing when the view is null.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class OwnerUploadPresenter implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private OwnerSubmitView view;

    public OwnerUploadPresenter(Context context, OwnerSubmitView view) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            view.onError(msg);
        }
    }

    @Override
    public void onSuccess(String str) {
        // The response body is not read; any exception the view throws while handling success is
        // caught and printed.
        if (view != null) {
            try {
                view.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void upload(String params, String url, List<File> fileList, File voice) {

        //判断网络连接
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Runs only with an available network; otherwise no request is made and the view
            // receives the localized net_unconnect_check message.
            HttpUtils.uploadVoice(activity, params, url, fileList, voice, this);
        } else {
            if (view != null) {
                view.onError(activity.getString(R.string.net_unconnect_check));
            }
        }
    }

}
