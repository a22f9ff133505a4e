/*
 * Signs and sends an evaluation. submitEvaluation serializes the parameters to JSON and signs that
 * JSON together with the current timestamp, lowercasing the result. It appends timestamp and
 * signature to the evaluateJob endpoint and passes JSON and URL to EvaluateJobCallback, which
 * reports to the view set through setValue.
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

public class EvaluateJobPresenter extends ValueHolder<EvaluateJobView> {

    private EvaluateJobCallback callback;

    public EvaluateJobPresenter(Context context, EvaluateJobView view) {
        setValue(view);
        callback = new EvaluateJobCallback(context, value);
    }

    public void submitEvaluation(Map<String, String> params) {
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("\u65f6\u95f4:" + timestamp);
        String sign = SystemUtils.buildSignParams(json, timestamp);
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        // The timestamp goes both into the signature input and into the query, so both carry the
        // value from this single call.
        String url = "evaluateJob" + ApiConfig.queryParams + timestamp
                + "&sign=" + sign;
        callback.sendRequest(json, url);
    }
}
