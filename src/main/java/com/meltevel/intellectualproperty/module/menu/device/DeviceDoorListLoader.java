/*
 * Requests the device-door list through HttpUtils and hands the parsed rows to a
 * DeviceDoorListView. start shows a non-cancelable loading dialog. onError and onSuccess dismiss
 * it on the UI thread, then forward either the error text or the response converted into
 * DeviceDoor objects.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class DeviceDoorListLoader implements HttpUtils.HttpCallback {
    private LoadingDialog progressDialog;
    private DeviceDoorListView listener;
    private FragmentActivity activity;

    public DeviceDoorListLoader(FragmentActivity activity, DeviceDoorListView listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void start() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.geting));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // runOnUiThread keeps the dismiss on the UI thread even when the response arrives on
        // another thread.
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
        listener.onLoadFailed(error);
    }

    @Override
    public void onSuccess(String data) {
        dismissProgressDialog();
        // With no listener the response is dropped without parsing; otherwise JsonUtils.jsonToList
        // converts the whole data string into a list of DeviceDoor.
        if (listener != null) {
            ArrayList<DeviceDoor> list = JsonUtils.jsonToList(data, DeviceDoor.class);
            listener.onDeviceDoorsLoaded(list);
        }
    }

    public void sendRequest(String param2json, String signParams) {
        // Offline, only a toast appears and neither listener method is called.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(param2json, signParams, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
