/*
 * Loads two kinds of device list, door channels and park channels, through one shared
 * ParkChannelCallback. Both methods build the same signed request and differ only in the endpoint
 * name. Both results therefore arrive at the same ParkChannelView.onSuccess, and a caller that
 * runs both cannot tell them apart from that callback alone.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/**
 * 闸门控制器查询
 */

public class ParkChannelPresenter extends ValueHolder<ParkChannelView> {
    private ParkChannelCallback callback;

    public ParkChannelPresenter(Context context, ParkChannelView listener) {
        setValue(listener);
        // Created after setValue, so it holds the same view as this presenter.
        callback=new ParkChannelCallback(context,value);
    }

    /**
     * 加载门口机设备列表
     */
    public void loadDoorChannels(Map<String, String> param) {
        String jsonBody = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(jsonBody);
        String timeStr = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timeStr);
        String sign= SystemUtils.buildSignParams(jsonBody,timeStr).toLowerCase();
        LogUtil.error("sign:"+sign);
        // Same endpoint as AddGuardPresenter.loadDoorChannels, but the result goes to a
        // ParkChannelView.
        String url= "getDoorChannelList"+ApiConfig.queryParams+timeStr+"&sign="+sign;
        callback.requestChannels(jsonBody,url);
    }

    /**
     * 加载闸门控制器列表
     */
    public void loadParkChannels(Map<String, String> param) {
        String jsonBody = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(jsonBody);
        String timeStr = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timeStr);
        String sign= SystemUtils.buildSignParams(jsonBody,timeStr).toLowerCase();
        LogUtil.error("sign:"+sign);
        // Only the endpoint name getParkChannelList differs from loadDoorChannels.
        String url= "getParkChannelList"+ApiConfig.queryParams+timeStr+"&sign="+sign;
        callback.requestChannels(jsonBody,url);
    }

}
