/*
 * Posts a JSON body to a URL through HttpUtils when the device has a network and passes the HTTP
 * result to a GpsUploadView. Without a network it shows a toast, and no view callback follows.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class GpsUploadCallback implements HttpUtils.HttpCallback{

    private Context context;
    private GpsUploadView view;

    public GpsUploadCallback(Context context, GpsUploadView view){
        this.context = context;
        this.view = view;
    }

    /**
     * Nothing is done when the request begins.
     */
    @Override
    public void start() {

    }

    @Override
    public void onError(String error) {
        // A null view makes both outcomes silent.
        if (view != null)
            view.onUploadFailed(error);
    }

    @Override
    public void onSuccess(String response) {
        if (view != null)
            view.onUploadSuccess(response);
    }

    public void send(String data, String url){
        if (NetworkUtils.isNetworkAvailable(context)){
            HttpUtils.postData(data, url, this);
        }else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }
}
