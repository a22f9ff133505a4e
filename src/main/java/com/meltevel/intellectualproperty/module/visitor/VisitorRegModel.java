/*
 * Uploads a visitor registration together with a file and reports the outcome to a
 * VisitorResultView. No loading dialog is managed here: start() is empty, and both callbacks only
 * forward to the view when it is non-null. Without a network connection a toast is shown and no
 * callback fires.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;

/*
 * 访客登记
 */
public class VisitorRegModel implements HttpUtils.HttpCallback {

    private Context context;
    private VisitorResultView callback;

    public VisitorRegModel(Context context, VisitorResultView callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(String msg) {
        if (callback != null){
            callback.onError(msg);
        }
    }

    @Override
    public void onSuccess(String response) {
        if (callback != null) {
            // The server response is not parsed; success is signalled to the view with an empty
            // string.
            callback.onSuccess("");
        }
    }

    @Override
    public void start() {
    }

    /*
     * 上传访客登记信息
     */
    public void uploadRegistration(String requestBody, String requestUrl, File file) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.uploadFile(context, requestBody, requestUrl, file, false, this);
        } else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }
}
