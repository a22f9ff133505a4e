/*
 * Runs device list requests for ParkChannelPresenter. A non-cancellable loading dialog opens in
 * start and closes on either outcome, and the parsed list or the error text goes to the
 * ParkChannelView. The context is cast to FragmentActivity, so any other context type fails in the
 * constructor.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

/**
 * 闸门控制器
 */

public class ParkChannelCallback implements HttpUtils.HttpCallback {
    private ParkChannelView view;
    private FragmentActivity activity;
    private com.meltevel.intellectualproperty.weiget.LoadingDialog loadingDialog;

    public ParkChannelCallback(Context context, ParkChannelView view) {
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
       // A fresh dialog is made for each request; back presses and outside touches are blocked, so
       // only dismissDialog closes it.
       loadingDialog=new LoadingDialog(activity);
       loadingDialog.setMessage(activity.getString(R.string.geting));
       loadingDialog.setCancelable(false);
       loadingDialog.setCanceledOnTouchOutside(false);
       loadingDialog.show();
    }

    /**
     * 隐藏LoadingView
     */
    private void dismissDialog() {
        // Runs on the UI thread whatever thread delivers the result; start must have run, because
        // loadingDialog is assigned only there.
        activity.runOnUiThread(() -> {
               loadingDialog.dismiss();
        });
    }

    @Override
    public void onError(String error) {
        // The dialog is closed and the message goes on to the view.
        dismissDialog();
        view.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        dismissDialog();
        // A parse failure is printed and reported to the view as an error.
        try {
            ArrayList<com.google.gson.JsonObject> deviceList = JsonUtils.jsonToElementList(result);
            // This call is inside the try as well, so an exception thrown by the view's own
            // onSuccess also ends up in onError.
            view.onSuccess(deviceList);
        } catch (Exception e) {
            e.printStackTrace();
            view.onError(e.toString());
        }
    }

    /**
     * 查询闸门控制器
     *
     * @param jsonData 参数
     */
    public void requestChannels(String jsonData, String url) {
        // Posts without a connectivity check; failures come back through onError.
        HttpUtils.postData(jsonData, url, this);
    }

}
