/*
 * Fetches a repair's details and delivers them as a RepairDetail object. sendRequest posts through
 * HttpUtils only when a network is available. start() shows a loading dialog that cannot be
 * cancelled. onSuccess parses the response and calls onDetailLoaded, and onError forwards
 * failures. Both result methods first dismiss the dialog that start() created, on the UI thread.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.RepairDetail;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class GetRepairDetailCallback implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private LoadingDialog progressDialog;
    private RepairDetailView view;

    /**
     * The context must be a FragmentActivity, or this cast throws a ClassCastException.
     */
    public GetRepairDetailCallback(Context activity, RepairDetailView view) {
        this.activity = (FragmentActivity) activity;
        this.view = view;
    }

    /**
     * Depends on progressDialog from start(). The view callbacks after this call are not posted to
     * the UI thread; they run on the caller's thread.
     */
    private void dismissDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String error) {
        dismissDialog();
        if (view != null) {
            view.onError(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        dismissDialog();
        if (view != null) {
            // A parse failure or a throw from the view lands in the catch. Then onDetailLoaded is
            // skipped and onError is called instead.
            try {
                // The whole response body is parsed as a single RepairDetail.
                RepairDetail repairDetail = JsonUtils.fromJsonToObject(RepairDetail.class, result);
                view.onDetailLoaded(repairDetail);
            } catch (Exception e) {
                e.printStackTrace();
                // The view gets the exception's toString as error text, through the same method
                // used for request failures.
                view.onError(e.toString());
            }
        }
    }

    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.geting));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void sendRequest(String data, String api) {
        // When offline the user sees a toast, no request starts, and the view receives neither
        // callback.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(data, api, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
