/*
 * Builds a signed request for the business-type list and hands it to a BusiTypeRequester, which
 * posts it and reports the outcome to the view. The params map is serialized to JSON, and a
 * timestamp is taken. A lowercase signature is computed over the JSON and that timestamp. Method
 * name, query prefix, timestamp and signature are joined into the request path, and the JSON goes
 * as the body.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;

import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class BusiTypePresenter extends ValueHolder<BusiTypeView> {

    private BusiTypeRequester requester;

    public BusiTypePresenter(Context context, BusiTypeView view){
        setValue(view);
        // value is read after setValue(view), so the requester is built with whatever setValue
        // stored.
        requester = new BusiTypeRequester(context, value);
    }

    public void loadBusiTypes(Map<String, String> params){
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        // The signature covers the JSON body and the same time string placed in the path, so both
        // must come from this single timestamp.
        String sign = SystemUtils.buildSignParams(json, time).toLowerCase();
        LogUtil.error("sign:" + sign);

        String url = "getJobBusiTypeList" + ApiConfig.queryParams + time + "&sign=" + sign;
        requester.requestList(json, url);
    }
}
