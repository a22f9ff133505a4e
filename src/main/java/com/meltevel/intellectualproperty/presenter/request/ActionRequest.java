/*
 * Posts one action request through HttpUtils, always showing a non-cancellable loading dialog in
 * start and dismissing it on the UI thread when the reply arrives. Success ignores the response
 * body and calls showEmptyState, and errors pass their message to view.onError. When offline only
 * a toast is shown and the view is not called.
 */
package com.meltevel.intellectualproperty.presenter.request;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.main.contract.SimpleView;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class ActionRequest implements HttpUtils.HttpCallback {

    private FragmentActivity activity;

    private LoadingDialog loadingDialog;

    private SimpleView view;


    public ActionRequest(Context context, SimpleView view) {
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void request(String params, String query) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, query, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void onSuccess(final String s) {
        hideLoadingOnUiThread();
        if (view != null) {
            // The response string s is not read; only the fact of success reaches the view.
            view.showEmptyState();
        }
    }

    private void hideLoadingOnUiThread() {
        // runOnUiThread lets the dialog be dismissed whichever thread the callback runs on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String s) {
        hideLoadingOnUiThread();
        if (view != null) {
            view.onError(s);
        }
    }

}
