/*
 * Builds a signed receiveJob request from a parameter map and sends it through a
 * JobReceiveRequest, which reports the result to the JobStatusView given to the constructor.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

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
 * 工单接单处理器
 */

public class JobReceivePresenter extends ValueHolder<JobStatusView> {

    private JobReceiveRequest requester;

    public JobReceivePresenter(Context context, JobStatusView view){
        // setValue runs before value is read, so the requester is built with the view this holder
        // keeps.
        setValue(view);
        requester = new JobReceiveRequest(context, value);
    }

    public void receiveJob(Map<String, String> params){
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        // One timestamp is used in both the signature and the query string, so they match.
        String times = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + times);
        String sign = SystemUtils.buildSignParams(json, times).toLowerCase();
        LogUtil.error("sign:" + sign);
        String requestType = "receiveJob" + ApiConfig.queryParams + times +
                "&sign=" + sign;
        requester.sendRequest(json, requestType);
    }
}
