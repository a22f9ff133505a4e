/*
 * Posts a JSON body to a URL through HttpUtils.postData when a network is available, and turns the
 * reply into PatrolerBean objects for a PatrolDetailCallback. As the HttpCallback, start() creates
 * a loading dialog. onSuccess parses the reply and passes the list to onDetailLoaded, and onError
 * forwards the message to onDetailError; both close the dialog first. With no network only a toast
 * appears and neither callback runs.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class PatrolTrackLoader implements HttpUtils.HttpCallback {

    private Context context;
    private PatrolDetailCallback listener;
    private LoadingDialog dialog;

    public PatrolTrackLoader(Context context, PatrolDetailCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void requestTracks(String json, String url) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.postData(json, url, this);
        } else {
            // This branch makes no listener call, so the caller gets neither data nor an error.
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }

    @Override
    public void onError(String msg) {
        try {
            dismissDialog();
            if (listener != null) {
                listener.onDetailError(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String resultStr) {
        try {
            dismissDialog();
            LogUtil.error("获取巡更轨迹接口返回数据 --------- " + resultStr.toString());
            if (resultStr != null) {
                if (listener != null) {
                    // Parsing happens only when a listener is set; a parse exception falls into
                    // the catch below.
                    ArrayList<PatrolerBean> locations = JsonUtils.jsonToList(resultStr, PatrolerBean.class);
                    listener.onDetailLoaded(locations);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Routing the failure through onError closes the dialog again and gives the listener
            // onDetailError with the exception text.
            onError(ex.toString());
        }
    }

    @Override
    public void start() {
        // Each call replaces the reference, so dismissDialog only reaches the most recently
        // created dialog.
        dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.geting));
    }

    /**
     * Its own try/catch means a failing dismiss cannot stop the listener call that follows it in
     * onSuccess or onError.
     */
    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
