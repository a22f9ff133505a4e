/*
 * Requests a job's details. requestJobDetail serializes the parameters to JSON and signs that JSON
 * with the current timestamp. It appends timestamp and lowercase signature to the getJobDetailById
 * endpoint and hands JSON and URL to JobDetailCallback, which parses the reply for the view.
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
 * 工单详情的数据加载
 */
public class JobDetailPresenter extends ValueHolder<JobDetailView> {

    private JobDetailCallback callback;

    public JobDetailPresenter(Context context, JobDetailView view) {
        setValue(view);
        callback = new JobDetailCallback(context, value);
    }

    /**
     * 请求工单详情
     * @param params 请求参数
     */
    public void requestJobDetail(Map<String, String> params) {
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("\u65f6\u95f4:" + timestamp);
        String sign = SystemUtils.buildSignParams(json, timestamp);
        // The signature is lowercased so the URL carries it in lower case whatever case
        // buildSignParams returns.
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "getJobDetailById" + ApiConfig.queryParams + timestamp
                + "&sign=" + sign;
        callback.sendRequest(json, url);
    }
}
