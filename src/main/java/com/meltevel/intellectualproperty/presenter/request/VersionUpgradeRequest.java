/*
 * Checks for an app upgrade. request records whether to show a loading dialog and posts through
 * HttpUtils, or shows a toast when offline. A successful response is parsed into a VerUpgradeBean
 * and given to the UpgradeView, and errors go to view.onError.
 */
package com.meltevel.intellectualproperty.presenter.request;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.VerUpgradeBean;
import com.meltevel.intellectualproperty.main.contract.UpgradeView;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class VersionUpgradeRequest implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private UpgradeView view;
    private boolean showLoading;


    public VersionUpgradeRequest(Context context, UpgradeView view) {
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        if (showLoading) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(activity.getString(R.string.geting));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    public void request(boolean showLoading, String params, String query) {
        // Set before posting so that start and hideLoadingOnUiThread agree on whether a dialog
        // exists.
        this.showLoading = showLoading;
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
            try {
                // Parse failures are caught below and only printed, so the view sees neither
                // showUpgrade nor onError.
                VerUpgradeBean verUpgradeBean = JsonUtils.fromJsonToObject(VerUpgradeBean.class, s);
                view.showUpgrade(verUpgradeBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideLoadingOnUiThread() {
        // With showLoading false no dialog was created, so there is nothing to dismiss.
        if (!showLoading) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips dismissal when start never created a dialog, e.g. when showLoading was
                // false at the time it ran.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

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
