/*
 * Builds a signed getJobBusiWorkGroupList request from a parameter map and sends it through a
 * JobWorkGroupRequest, which parses the reply into work groups for the WorkGroupView.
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
 * 工作组获取处理类
 */

public class JobWorkGroupPresenter extends ValueHolder<WorkGroupView> {

    private JobWorkGroupRequest requester;

    public JobWorkGroupPresenter(Context context, WorkGroupView view){
        // setValue runs before value is read, so the requester is built with the view this holder
        // keeps.
        setValue(view);
        requester = new JobWorkGroupRequest(context, value);
    }

    public void getWorkGroupList(Map<String, String> params){
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        // The single timestamp goes into both the signature and the query string, so the two
        // agree.
        String times = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + times);
        String sign = SystemUtils.buildSignParams(json, times).toLowerCase();
        LogUtil.error("sign:" + sign);
        String requestType = "getJobBusiWorkGroupList" + ApiConfig.queryParams + times +
                "&sign=" + sign;
        requester.sendRequest(json, requestType);
    }
}
