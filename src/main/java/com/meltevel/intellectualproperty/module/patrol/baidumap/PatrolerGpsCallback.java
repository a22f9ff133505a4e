/*
 * Posts a patroller coordinate query through HttpUtils when a network is available and otherwise
 * shows a toast. A reply is parsed as PatrolerGpsBean items for a PatrolerGpsView, and error text
 * goes to showError.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolerGpsCallback implements HttpUtils.HttpCallback{

    private Context context;
    private PatrolerGpsView view;

    public PatrolerGpsCallback(Context context, PatrolerGpsView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onError(String error) {
        if (view != null)
            view.showError(error);
    }

    @Override
    public void onSuccess(String response) {
        if (view != null){
            // Parsing happens only when a view is present; otherwise the response is dropped.
            ArrayList<PatrolerGpsBean> gpsBeans = JsonUtils.jsonToList(response, PatrolerGpsBean.class);
            view.showPatrolerGps(gpsBeans);
        }
    }


    public void fetch(String data, String url){
        if (NetworkUtils.isNetworkAvailable(context)){
            HttpUtils.postData(data, url, this);
        }else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }
}
