/*
 * Posts the patrol map request and forwards the raw response string, unparsed, to
 * PatrolStatusCallback.onStatusSuccess, or passes the error to onStatusError. start creates a
 * loading dialog; each outcome notifies the callback first and dismisses that dialog afterwards.
 * When the network is down, send shows a toast and makes no callback.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class PmapRequest implements HttpUtils.HttpCallback {

    private Context context;
    private LoadingDialog loadingDialog;
    private PatrolStatusCallback callback;

    public PmapRequest(Context context, PatrolStatusCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The null check covers the case where start never ran, and any exception from dismissing is
     * caught and printed.
     */
    private void hideLoading() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback runs before the dialog is dismissed here, the reverse of the order used by the
     * other request classes in this package.
     */
    @Override
    public void onError(String error) {
        if (callback != null) callback.onStatusError(error);
        hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        if (callback != null) callback.onStatusSuccess(response);
        hideLoading();
    }

    /**
     * The reachability check happens before posting. Offline, the toast is the only feedback and
     * neither callback method runs.
     */
    public void send(String params, String urlPath) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.postData(params, urlPath, this);
        } else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        // The dialog is created here with the fetching message, and hideLoading dismisses it
        // later.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(context.getString(R.string.geting));
    }
}
