/*
 * Sends a signed list request over HTTP and delivers the reply to a WorkListView on the UI thread.
 * sendRequest checks connectivity first. It then either posts through HttpUtils with this object
 * as the callback or shows a no-network toast. onSuccess parses the reply into a RepairBean and
 * passes its list to the view, while both parse failures and onError end in view.onError.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.RepairBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class WorkListCallback implements HttpUtils.HttpCallback {
    private WorkListView view;
    private FragmentActivity activity;


    public WorkListCallback(Context context, WorkListView view) {
        // The given Context must be a FragmentActivity: any other type throws ClassCastException
        // here, and runOnUiThread below depends on this activity.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onError(final String message) {
        // With a null view the error is dropped.
        if (view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onError(message);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String result) {
        if (view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        RepairBean repairBean = JsonUtils.fromJsonWithType(result, new TypeToken<RepairBean>() {
                        }.getType());

                        view.onSuccess(repairBean.getList());

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        view.onError("请求数据错误，请重新操作");
                    } catch (Exception e) {
                        view.onError("请求数据错误，请重新操作");
                    }
                }
            });
        }
    }

    public void sendRequest(String params, String route) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, route, this);
        } else {
            // Offline, no request is made and the view gets no callback, only the toast.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
