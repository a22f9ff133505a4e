/*
 * Posts a patrol-person query and hands the parsed list of PatrolerBean to a PatrolWordsCallback,
 * or passes the error string through. It shows no loading UI. When the network is down, send shows
 * a toast and makes no call.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolerRequest implements HttpUtils.HttpCallback {

    private Context context;
    private PatrolWordsCallback callback;

    public PatrolerRequest(Context context, PatrolWordsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        if (callback != null) callback.onWordsError(error);
    }

    /**
     * The JSON is parsed inside the null check, so nothing is parsed when no callback is set. No
     * exception handling is done here around jsonToList.
     */
    @Override
    public void onSuccess(String response) {
        if (callback != null) {
            ArrayList<PatrolerBean> patrolerList = JsonUtils.jsonToList(response, PatrolerBean.class);
            callback.onWordsLoaded(patrolerList);
        }
    }

    /**
     * The reachability check comes first. Offline, the user only sees the toast and neither
     * callback method runs.
     */
    public void send(String params, String url) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }

    /**
     * Left empty because this request shows no progress indicator.
     */
    @Override
    public void start() {
    }
}
