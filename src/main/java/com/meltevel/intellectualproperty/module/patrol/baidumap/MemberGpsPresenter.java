/*
 * Queries member GPS coordinates using caller-supplied parameters. loadMemberGps turns them into
 * JSON, signs the body with the current timestamp and posts it to the getGPSCoordinatesByPmuid
 * endpoint; the reply reaches the view through MemberGpsCallback.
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

public class MemberGpsPresenter extends ValueHolder<MemberGpsView> {

    private MemberGpsCallback callback;

    public MemberGpsPresenter(Context context, MemberGpsView view){
        setValue(view);
        // The callback reports straight to the view, so this presenter does no result handling of
        // its own.
        callback = new MemberGpsCallback(context, view);
    }

    public void loadMemberGps(Map<String, String> params){
        String data = JsonUtils.mapToJson(params);

        String timeStamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timeStamp);
        String sign = SystemUtils.buildSignParams(data, timeStamp);
        // The signature covers the same JSON that is sent and is lowercased before it goes into
        // the URL.
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);


        String url = "getGPSCoordinatesByPmuid" + ApiConfig.queryParams + timeStamp + "&sign=" + sign;

        callback.fetch(data, url);
    }
}
