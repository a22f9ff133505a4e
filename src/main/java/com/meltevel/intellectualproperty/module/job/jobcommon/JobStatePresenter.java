/*
 * Turns a parameter map into a signed getJobStateList request and hands it to a JobStateLoader,
 * whose results go straight to the view held by this presenter.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class JobStatePresenter extends ValueHolder<JobStateView> {
    private JobStateLoader loader;

    public JobStatePresenter(Context context, JobStateView value) {
        setValue(value);
        // setValue runs first so this.value already holds the view when the loader captures it;
        // results reach the view directly, not through the presenter.
        this.loader = new JobStateLoader(context, this.value);
    }

    public void requestJobStateList(Map<String, String> map) {
        String requestString = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(requestString);

        //生成时间戳
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);

        String sign = SystemUtils.buildSignParams(requestString, time).toLowerCase();
        LogUtil.error("sign:" + sign);

        // The path is the method name, the shared query prefix, the timestamp and the lowercased
        // sign; with time T and sign abc it ends in "T&sign=abc".
        String api = "getJobStateList" + ApiConfig.queryParams + time + "&sign=" + sign;
        loader.requestData(requestString, api);
    }

}
