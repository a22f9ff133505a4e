/*
 * Sends the finishRepair POST and reports to a FinishRepairView. The network is checked before
 * HttpUtils gets this callback, start() shows a loading dialog that cannot be cancelled, and
 * onSuccess or onError close it before notifying the view. The progressDialog field links start()
 * to the two result methods.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class FinishRepairCallback implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private LoadingDialog progressDialog;

    private FinishRepairView view;

    /**
     * A Context that is not a FragmentActivity makes this cast throw a ClassCastException.
     */
    public FinishRepairCallback(Context activity, FinishRepairView view) {
        this.activity = (FragmentActivity) activity;
        this.view = view;
    }

    /**
     * Uses the dialog built in start(), which must already have run. The dismissal is queued on
     * the UI thread, while the view calls run on the delivering thread.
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
        if (view != null)
            view.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        dismissDialog();
        if (view != null) {
            try {
                view.onFinishSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.uping));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void sendRequest(String data, String api) {
        // Without a network a toast appears and nothing is sent, so the view is never called back.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(data, api, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
