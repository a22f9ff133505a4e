/*
 * Posts a patrol count request through HttpUtils and gives the parsed result to a
 * PatrolCountCallback. sendRequest sends only when the network is up; otherwise it shows a toast
 * and no callback fires. HttpUtils then calls onSuccess or onError on this object.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PatrolCountBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 巡更页点击数量加载
 */

public class PatrolCountLoader implements HttpUtils.HttpCallback {
    private Context context;
    private PatrolCountCallback view;

    public PatrolCountLoader(Context context, PatrolCountCallback view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onSuccess(String json) {
        try {
            if (view != null) {
                // The reply is parsed as a list of PatrolCountBean; a parse failure is printed and
                // swallowed, so the view then gets neither onCountLoaded nor onCountError.
                ArrayList<PatrolCountBean> list = JsonUtils.jsonToList(json, PatrolCountBean.class);
                view.onCountLoaded(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        if (view != null) view.onCountError(error);
    }

    public void sendRequest(final String requestString, final String url) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.postData(requestString, url, this);
        } else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }
}
