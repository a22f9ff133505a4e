/*
 * Builds a signed request for the business sub-list and passes it to a SubListRequester, which
 * posts it and reports to the view. The params map becomes a JSON body. A timestamp and a
 * lowercase signature over that body and timestamp are computed. Both are placed in the request
 * path.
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

public class SubListPresenter extends ValueHolder<BusiSubListView> {

    private SubListRequester requester;

    public SubListPresenter(Context context, BusiSubListView view){
        setValue(view);
        // value is read after setValue(view), so the requester gets whatever setValue stored.
        requester = new SubListRequester(context, value);
    }

    public void loadSubList(Map<String, String> params){
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        // The signature is taken over the body and the same time string that goes into the path,
        // so both must use this one timestamp.
        String sign = SystemUtils.buildSignParams(json, time).toLowerCase();
        LogUtil.error("sign:" + sign);

        // url is the request path: the method name, ApiConfig.queryParams, the time, then
        // "&sign=" and the signature.
        String url = "getJobBusiSubList" + ApiConfig.queryParams + time + "&sign=" + sign;
        requester.requestList(json, url);
    }
}
