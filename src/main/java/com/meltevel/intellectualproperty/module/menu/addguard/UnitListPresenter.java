/*
 * Loads the list of building units. The parameter map becomes a JSON body, which is signed with a
 * fresh timestamp and posted to getBUnitList through a UnitListCallback.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.network.ListCallback;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/**
 * 单元列表查询
 */

public class UnitListPresenter extends ValueHolder<ListCallback> {
    private UnitListCallback callback;

    public UnitListPresenter(Context context, ListCallback listener) {
        setValue(listener);
        // Passes listener directly, the same object that setValue has just stored.
        callback=new UnitListCallback(context,listener);
    }

    /**
     * 加载单元列表
     */
    public void loadUnitList(Map<String, String> param) {
        String jsonBody = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(jsonBody);
        String timeStr = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timeStr);
        String sign= SystemUtils.buildSignParams(jsonBody,timeStr).toLowerCase();
        LogUtil.error("sign:"+sign);
        // The URL layout matches the other presenters: endpoint name, shared query string,
        // timestamp, then the lowercase signature.
        String url= "getBUnitList"+ApiConfig.queryParams+timeStr+"&sign="+sign;
        callback.requestUnits(jsonBody,url);
    }
}
