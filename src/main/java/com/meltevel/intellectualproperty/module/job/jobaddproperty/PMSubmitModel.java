/*
 * Uploads a new work order form, with its images and voice file, and reports the result to
 * PMSubmitView. Unlike PMListModel it shows no loading dialog and ignores the response body on
 * success. When there is no network it reports the net_unconnect_check string through view.onError
 * instead of showing a toast.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class PMSubmitModel implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private PMSubmitView view;

    public PMSubmitModel(Context context, PMSubmitView listener) {
        this.activity = (FragmentActivity) context;
        this.view = listener;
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
    public void onSuccess(String result) {
        if (view != null) {
            try {
                // The response text is never read; any reply that reaches onSuccess counts as a
                // successful submit.
                view.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param params   提交参数（除了文件流、语音流的其他提交参数）
     * @param url      请求地址
     */
    public void submitForm(String params, String url, List<File> imgList, File voiceFile) {
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            HttpUtils.uploadVoice(activity, params, url, imgList, voiceFile, this);
        } else {
            if (null != view)
                view.onError(activity.getString(R.string.net_unconnect_check));
        }
    }
}
