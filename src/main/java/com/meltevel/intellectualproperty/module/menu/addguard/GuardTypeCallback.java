/*
 * Posts the door type request when a network is available and turns the response into
 * GuardTypeInfo items for the GuardTypeView; no loading UI is shown.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.GuardTypeInfo;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class GuardTypeCallback implements HttpUtils.HttpCallback {
    private GuardTypeView view;
    private FragmentActivity activity;

    public GuardTypeCallback(Context context, GuardTypeView view) {
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onError(String error) {
        // With a null view the error is dropped.
        if (view != null)
            view.onError(error);
    }

    @Override
    public void onSuccess(String result) {

        // An exception from parsing or from the view's handler is only logged, so on bad data the
        // view hears of neither success nor error.
        try {
            java.util.List<GuardTypeInfo> guardTypes = JsonUtils.jsonToList(result, GuardTypeInfo.class);
            if (view != null) {
                view.onSuccess(guardTypes);
            }
        } catch (Exception e) {
            LogUtil.error("guardTyps：" + e.getMessage());
        }
    }

    /**
     * 查询门禁类型
     *
     * @param jsonData 参数
     */
    public void requestGuardTypes(String jsonData, String url) {
        // When offline, a toast is shown and the view gets no callback at all.
        if (NetworkUtils.isNetworkAvailable(activity))
            HttpUtils.postData(jsonData, url, this);
        else
            Toaster.showToast(activity, R.string.net_unconnect_check);
    }

}
