/*
 * Builds the signed request for per-page patrol counts and passes it to PatrolCountLoader, which
 * reports to the callback given to the constructor.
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

/**
 * 巡更页面数据加载器
 */

public class PatrolCountPresenter extends ValueHolder {
    private PatrolCountLoader loader;

    public PatrolCountPresenter(Context context, PatrolCountCallback view) {
        loader = new PatrolCountLoader(context, view);
    }

    /**
     * 各个巡更页点击量请求
     */
    public void requestPatrolCounts(Map<String, String> map) {
        String data = JsonUtils.mapToJson(map);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The sign is built from the JSON body and the same timestamp that goes into the URL, then
        // lower-cased.
        String sign = SystemUtils.buildSignParams(data, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        // URL order: endpoint name, ApiConfig.queryParams, timestamp, then the sign parameter.
        String url = "getOnedpCountList" + ApiConfig.queryParams + timestamp + "&sign=" + sign;
        loader.sendRequest(data, url);
    }
}
