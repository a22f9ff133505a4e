/*
 * Sends one account configuration POST and reports it to an AuthConfigView, with an optional
 * blocking loading dialog. request records whether to show the dialog, then either posts through
 * HttpUtils with itself as the callback or, when offline, falls back to App.loadAuthConfig and
 * reports a network error. A successful response is saved under the accountConfig key and re-read
 * through App.loadAuthConfig before it reaches the view.
 */
package com.meltevel.intellectualproperty.presenter.request;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.main.contract.AuthConfigView;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class AccountConfigRequest implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private AuthConfigView view;
    private boolean showLoading;


    public AccountConfigRequest(Context context, AuthConfigView view) {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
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
        // Stored before posting so that start and hideLoadingOnUiThread use this call's choice.
        this.showLoading = showLoading;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, query, this);
        } else {
            // With no view attached, the offline branch does nothing at all.
            if (view != null) {
                App.getInstance().loadAuthConfig();
                view.showLoadError(activity.getString(R.string.net_unconnect_check));
            }
        }
    }

    @Override
    public void onSuccess(final String s) {
        hideLoadingOnUiThread();
        if (view != null) {
            try {
                SpUtils.put("accountConfig", s);
                AuthConfig authConfig = App.getInstance().loadAuthConfig();
                view.showAuthConfig(authConfig);
            } catch (Exception e) {
                // Any failure while saving or loading the config is only printed, and the view
                // then hears nothing.
                e.printStackTrace();
            }
        }
    }

    private void hideLoadingOnUiThread() {
        if (!showLoading) return;
        // Dismissal is posted to the UI thread; when showLoading is true it relies on start having
        // created the dialog.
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
            view.showLoadError(s);
        }
    }
}
