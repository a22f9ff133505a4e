/*
 * Posts the unit list request when online and forwards the parsed list or the error text to a
 * ListCallback. Instead of showing a dialog, start announces the request with a PRESS_START_UNIT
 * event on EventBus.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.network.ListCallback;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class UnitListCallback implements HttpUtils.HttpCallback {
    private ListCallback view;
    private FragmentActivity activity;

    public UnitListCallback(Context context, ListCallback view) {
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        // Subscribers to this event are the only sign that a request has begun.
        EventBus.getDefault().post(new BaseEvent(Event.PRESS_START_UNIT));
    }

    @Override
    public void onError(String error) {
        if (view != null)
            view.onError(error);
    }

    @Override
    public void onSuccess(String result) {
        // Parsing is skipped when there is no view to receive the result.
        if (view != null) {
            ArrayList<com.google.gson.JsonObject> jsonElements = JsonUtils.jsonToElementList(result);
            view.onSuccess(jsonElements);
        }
    }

    /**
     * 查询门禁单元
     *
     * @param jsonData 参数
     */
    public void requestUnits(String jsonData, String url) {
        // When offline, a toast appears and no event or callback follows.
        if (NetworkUtils.isNetworkAvailable(activity))
            HttpUtils.postData(jsonData, url, this);
        else
            Toaster.showToast(activity, R.string.net_unconnect_check);
    }

}
