/*
 * Fetches the visitor car list over HTTP and hands the parsed VisitorCarBean list to a
 * VisitorCarListView, acting as its own HttpCallback. fetchVisitorCars checks connectivity first
 * and either posts the request or shows a no-network toast. On the toast path no callback fires.
 * start() shows a non-cancelable loading dialog, and onSuccess and onError both dismiss it on the
 * UI thread before reporting to the view.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

/**
 * 访客车辆
 */
public class VisitorCarListModel implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private VisitorCarListView callback;
    private LoadingDialog progressDialog;

    /**
     * The context is cast to FragmentActivity, so callers must pass an activity of that type or
     * construction throws ClassCastException.
     */
    public VisitorCarListModel(Context context, VisitorCarListView callback) {
        this.activity = (FragmentActivity) context;
        this.callback = callback;
    }

    @Override
    public void onError(final String msg) {
        hideLoading();
        if (callback != null)
            callback.onError(msg);
    }

    @Override
    public void onSuccess(String response) {
        hideLoading();
        if (callback != null) {
            try {
                // A parse failure is caught and only printed, so in that case the view receives
                // neither onSuccess nor onError.
                ArrayList<VisitorCarBean> list = JsonUtils.jsonToList(response, VisitorCarBean.class);
                callback.onSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start() {
        // progressDialog is assigned only here, so hideLoading relies on start() having run before
        // a result or error arrives.
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.geting));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void hideLoading() {
        // Dismissal goes through runOnUiThread, so it runs on the UI thread whichever thread
        // delivers the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    /*
     * 访客车辆列表
     */
    public void fetchVisitorCars(String requestBody, String requestUrl) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(requestBody, requestUrl, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
