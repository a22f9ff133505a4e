/*
 * Builds a signed request for patrol tracks and hands it to a PatrolTrackLoader. The params map
 * becomes a JSON body, and SystemUtils.buildSignParams signs that body together with a fresh
 * timestamp string. The lowercased signature and the timestamp are then appended to the endpoint
 * name after ApiConfig.queryParams to form the URL. Results reach the callback given to the
 * constructor through the loader.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.Map;

public class PatrolTrackFetcher extends ValueHolder {

    private PatrolTrackLoader loader;

    public PatrolTrackFetcher(Context context, PatrolDetailCallback listener) {
        loader = new PatrolTrackLoader(context, listener);
    }

    public void fetchTracks(Map<String,String> params) {
        // 将params对象改成json字符串
        String json = JsonUtils.mapToJson(params);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(json,timestamp);
        // The signature is lowercased before it is logged and placed in the URL.
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        // The timestamp is concatenated directly after ApiConfig.queryParams and followed by
        // &sign=, so the signature is always the last query value.
        String url = "getPatrolTracks" + ApiConfig.queryParams + timestamp + "&sign=" + sign;
        loader.requestTracks(json, url);
    }
}
