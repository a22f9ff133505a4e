/*
 * Fetches one facility check log over HTTP and hands it to a DetailsView on the UI thread.
 * requestDetails checks connectivity and posts through HttpUtils with this object as callback.
 * start shows a modal loading dialog, and onSuccess or onError dismiss it, then either parse, sort
 * and show the FacilitiesLog or report an error. The dialog exists only after start, so
 * hideLoading depends on start having run first.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.FacilitiesItem;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class DetailsDataLoader implements HttpUtils.HttpCallback {
    private LoadingDialog loadingDialog;
    private Activity activity;
    private DetailsView view;

    public DetailsDataLoader(Activity activity, DetailsView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Dismissal and every view call go through runOnUiThread so they run on the UI thread
     * whichever thread delivers the callback.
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
    public void onError(final String msg) {
        hideLoading();
        if (view != null) activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.onError(msg);
            }
        });
    }

    @Override
    public void onSuccess(final String json) {
        hideLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure in parsing, sorting or display, not only malformed JSON, ends in the
                // same error message to the view; only the syntax case prints a stack trace.
                try {
                    FacilitiesLog fac = JsonUtils.fromJsonToObject(FacilitiesLog.class, json);
                    fac.setItems(FacilitiesItem.getSort(fac.getItems()));
                    view.showDetails(fac);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    view.onError("请求数据错误，请重新操作");
                } catch (Exception e) {
                    view.onError("请求数据错误，请重新操作");
                }
            }
        });
    }

    public void requestDetails(String json, String params) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // When offline no request is sent; the user only sees a toast and the view gets no
            // callback.
            HttpUtils.postData(json, params, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.activing));
        // Neither back nor an outside touch can dismiss the dialog, so it stays until onSuccess or
        // onError hides it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
