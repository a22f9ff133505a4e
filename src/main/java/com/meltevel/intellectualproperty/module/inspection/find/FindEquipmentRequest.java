/*
 * Performs the POST through HttpUtils and acts as its callback. start shows a blocking loading
 * dialog, and both outcomes dismiss it and then report to the view on the UI thread. A success
 * body is parsed into a FacilitiesLog list before it reaches showFacilitiesLogs. With no network,
 * only a toast is shown and none of the callbacks run.
 */
package com.meltevel.intellectualproperty.module.inspection.find;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class FindEquipmentRequest implements HttpUtils.HttpCallback {
    private Activity activity;
    private FindEquipmentView view;
    private LoadingDialog loadingDialog;

    public FindEquipmentRequest(Activity activity, FindEquipmentView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {
        // A new dialog is created on each start, and hideLoading dismisses the most recent one.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.listview_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Dismiss is posted to the UI thread because the callbacks themselves post their view calls
     * there too.
     */
    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String errorMsg) {
        hideLoading();
        if (view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String data) {
        hideLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A JsonSyntaxException only prints its trace and the view gets no call. Any other
                // exception, including one thrown inside showFacilitiesLogs, is reported to the
                // view as a generic error message.
                try {
                    java.util.List<FacilitiesLog> facilitiesLog = JsonUtils.jsonToList(data, FacilitiesLog.class);
                    view.showFacilitiesLogs(facilitiesLog);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    view.onError("请求数据错误，请重新操作");
                }
            }
        });
    }

    public void sendRequest(String params, String url) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
