/*
 * Signs the list-query parameters and sends them through a DeviceDoorListLoader, whose results go
 * to the view held by this presenter.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class DeviceDoorPresenter extends ValueHolder<DeviceDoorListView> {

    private DeviceDoorListLoader loader;

    public DeviceDoorPresenter(FragmentActivity activity, DeviceDoorListView view) {
        setValue(view);
        // The loader takes the inherited value field, so setValue must come first.
        loader = new DeviceDoorListLoader(activity, value);
    }

    /**
     * 加载设备门列表
     */
    public void loadDeviceDoors(Map<String, String> param) {
        String param2json = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(param2json);

        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);

        String sign = SystemUtils.buildSignParams(param2json, time);

        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);

        // The getDeviceDoors action is followed by ApiConfig.queryParams, the timestamp and the
        // lowercased sign, so a sign of "9F0C" is sent as "&sign=9f0c". Because time is read once,
        // the signed timestamp equals the one sent.
        String signParams = "getDeviceDoors" + ApiConfig.queryParams + time + "&sign=" + sign;
        loader.sendRequest(param2json, signParams);
    }

}
