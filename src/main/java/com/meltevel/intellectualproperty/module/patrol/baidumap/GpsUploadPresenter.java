/*
 * Builds signed GPS upload requests and relays their results. uploadGps serialises the parameters
 * to JSON, signs them with the current timestamp, picks the endpoint by type and sends through a
 * GpsUploadCallback that reports back to this presenter. The presenter forwards each result to the
 * wrapped view and, after a success, calls the optional nextListener.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.Map;

public class GpsUploadPresenter extends ValueHolder<GpsUploadView> implements GpsUploadView{

    private GpsUploadCallback callback;
    private GpsUploadView view;
    public GpsUploadPresenter(Context context, GpsUploadView view){
        setValue(view);
        this.view = view;
        callback = new GpsUploadCallback(context, this);
    }

    @Override
    public void onUploadSuccess(String msg) {
        if (view != null)
            view.onUploadSuccess(msg);
        // Runs after the view has handled the success, so any follow-up step sees its effects.
        if (nextListener != null)
            nextListener.next();
    }

    @Override
    public void onUploadFailed(String error) {
        if (view != null)
            view.onUploadFailed(error);
    }

    /**
     * Optional follow-up hook for successful uploads; null means no follow-up.
     */
    public NextCallback nextListener;

    public interface NextCallback{
        void next();
    }

    public void uploadGps(Map<String, String> params, int type){
        String data = JsonUtils.mapToJson(params);
        String timeStamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timeStamp);
        String sign = SystemUtils.buildSignParams(data, timeStamp);
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        // An unknown type leaves the method empty, so the URL then begins with the query
        // parameters alone.
        String method = "";
        switch (type){
            case 1:
                method = "uploadGPSCoordinate";
                break;
            case 2:
                method = "uploadGPSCoordinates";
                break;
        }
        // The endpoint is followed by ApiConfig.queryParams, the timestamp used for signing and
        // the lowercased sign.
        String url = method + ApiConfig.queryParams + timeStamp + "&sign=" + sign;

        callback.send(data, url);
    }
}
