/*
 * Submits a job review. submitReview serializes the parameters to JSON and signs that JSON with
 * the current timestamp, lowercasing the signature. It appends timestamp and signature to the
 * checkJob endpoint and hands JSON and URL to ReviewCallback, which reports to the view set
 * through setValue.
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

public class ReviewPresenter extends ValueHolder<ReviewView> {

    private ReviewCallback callback;

    public ReviewPresenter(Context context, ReviewView view) {
        setValue(view);
        callback = new ReviewCallback(context, value);
    }

    public void submitReview(Map<String, String> params) {
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("\u65f6\u95f4:" + timestamp);
        String sign = SystemUtils.buildSignParams(json, timestamp);
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        // The timestamp and signature follow the shared query prefix from ApiConfig.
        String url = "checkJob" + ApiConfig.queryParams + timestamp
                + "&sign=" + sign;
        // The body is the same JSON text that was signed.
        callback.sendRequest(json, url);
    }
}
