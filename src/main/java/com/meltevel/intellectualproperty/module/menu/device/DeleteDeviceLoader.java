/*
 * Sends a delete request through HttpUtils and relays the result to a DeleteCallback, showing a
 * blocking loading dialog while the request runs. The constructor only stores the activity and
 * callback. start shows the dialog; onError or onSuccess dismiss it and then forward the response
 * text unchanged.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class DeleteDeviceLoader implements HttpUtils.HttpCallback {

    private LoadingDialog progressDialog;
    private DeleteCallback callback;
    private FragmentActivity activity;

    public DeleteDeviceLoader(FragmentActivity activity, DeleteCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Builds a new non-cancelable dialog on each start, so neither a back press nor an outside
     * touch can close it.
     */
    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.uping));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // Posted through runOnUiThread so the dismiss runs on the UI thread whichever thread
        // delivers the response.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String error) {
        dismissProgressDialog();
        callback.onDeleteFailed(error);
    }

    @Override
    public void onSuccess(String data) {
        dismissProgressDialog();
        callback.onDeleteSucceeded(data);
    }

    public void sendRequest(String param2json, String signParams) {
        // Without a network only a toast appears; HttpUtils is not called, so the callback
        // receives neither result.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(param2json, signParams, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
