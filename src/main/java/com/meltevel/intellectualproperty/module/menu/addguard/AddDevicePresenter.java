/*
 * Turns a parameter map into a signed POST that adds either a door device or a Pvi device, and
 * hands it to a DeviceAddRequest. That request reports back through the StringResultListener given
 * to the constructor. Each call serializes the map to JSON and takes the current timestamp. It
 * then builds a lowercase signature from that JSON and timestamp, and appends the timestamp and
 * signature to the endpoint path after ApiConfig.queryParams.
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

public class AddDevicePresenter extends ValueHolder<StringResultListener> {

    private DeviceAddRequest requestHelper;

    public AddDevicePresenter(Context context, StringResultListener callback) {
        // The listener is stored first because the next line reads it back through value and
        // passes it to the request helper.
        setValue(callback);
        requestHelper = new DeviceAddRequest(context, value);
    }

    /**
     * 添加门禁
     */
    public void addDoorDevice(Map<String, String> params) {
        String queryJson = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(queryJson);
        String times = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + times);
        // The same JSON string and timestamp that are signed here are sent as the body and placed
        // in the URL.
        String sign = SystemUtils.buildSignParams(queryJson, times).toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "addDeviceDoor" + ApiConfig.queryParams + times + "&sign=" + sign;
        requestHelper.sendRequest(queryJson, url);
    }

    /**
     * 添加Pvi设备
     */
    public void addPviDevice(Map<String, String> params) {
        String queryJson = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(queryJson);
        String times = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + times);
        // Built exactly like the door request; only the endpoint name differs.
        String sign = SystemUtils.buildSignParams(queryJson, times).toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "addDevicePvi" + ApiConfig.queryParams + times + "&sign=" + sign;
        requestHelper.sendRequest(queryJson, url);
    }


}
