/*
 * Turns delete parameters into a signed request and passes it to a DeleteDeviceLoader, which
 * reports back to the callback held by this presenter.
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

public class DeleteDevicePresenter extends ValueHolder<DeleteCallback> {

    private DeleteDeviceLoader loader;

    public DeleteDevicePresenter(FragmentActivity activity, DeleteCallback callback) {
        setValue(callback);
        // setValue runs first because the loader is handed the inherited value field.
        loader = new DeleteDeviceLoader(activity, value);
    }

    public void deleteDeviceDoor(Map<String, String> param) {
        String param2json = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(param2json);

        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);

        String sign = SystemUtils.buildSignParams(param2json, time);

        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);

        // The same timestamp feeds both the signature and the query string. With sign computed as
        // "AB12" and time T, the tail reads T + "&sign=ab12", after the delDeviceDoor action and
        // ApiConfig.queryParams.
        String signParams = "delDeviceDoor" + ApiConfig.queryParams + time + "&sign=" + sign;
        loader.sendRequest(param2json, signParams);
    }

}
