/*
 * Runs the door channel HTTP request for AddGuardPresenter. A blocking loading dialog is shown
 * from start until the response, and then the parsed list or the error text is passed to the
 * AddGuardView. The context must be a FragmentActivity, because the constructor casts it.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class DoorChannelCallback implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private AddGuardView listener;
    private LoadingDialog loadingDialog;

    public DoorChannelCallback(Context context, AddGuardView listener) {
        activity = (FragmentActivity) context;
        this.listener = listener;
    }

    @Override
    public void start() {
        // A new dialog is made for each request; back presses and outside touches cannot close it,
        // so it stays open until dismissDialog runs.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 隐藏LoadingView
     */
    private void dismissDialog() {
        // Dismissal is posted to the UI thread so it works from whatever thread delivers the HTTP
        // result; loadingDialog is assigned only in start, so start must run first.
        activity.runOnUiThread(() -> {
            loadingDialog.dismiss();
        });
    }

    @Override
    public void onError(String error) {
        // The dialog is closed and the message goes on to the listener.
        dismissDialog();
        listener.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        dismissDialog();
        // The response text becomes a list of JsonObject values for the view's onSuccess.
        ArrayList<com.google.gson.JsonObject> jsonElements = JsonUtils.jsonToElementList(result);
        listener.onSuccess(jsonElements);
    }

    /**
     * 查询通道
     *
     * @param jsonData 参数
     */
    public void requestChannels(String jsonData, String url) {
        HttpUtils.postData(jsonData, url, this);
    }

}
