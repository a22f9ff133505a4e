/*
 * Prepares a signed feedback request and hands it to FeedBackUploader. submitFeedback serializes
 * the body map to JSON and takes the current timestamp. It builds a lowercase signature from that
 * JSON and timestamp, then puts both the timestamp and the signature in the query string. The same
 * JSON string is passed on as the body.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FeedBackPresenter extends ValueHolder<FeedBackView> {
    private FeedBackUploader model;

    public FeedBackPresenter(Context context,FeedBackView iView) {
        // The view has to be stored first, because the uploader is built with the held value.
        setValue(iView);
        model = new FeedBackUploader(context, value);
    }

    public void submitFeedback(Map<String, String> body, List<File> files) {
        String jsonBodyString = JsonUtils.mapToJson(body);

        UrlUtils.urlEncode(jsonBodyString);

        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);

        // The signature covers exactly the JSON that is uploaded and the same timestamp placed in
        // the query, so both must come from this one call.
        String sign = SystemUtils.buildSignParams(jsonBodyString, time).toLowerCase();

        LogUtil.error("sign:" + sign);

        // The timestamp follows ApiConfig.queryParams directly, so that constant supplies the text
        // in front of it.
        String urlQuery = "feedBackNew" + ApiConfig.queryParams + time + "&sign=" + sign;
        model.uploadFeedback(jsonBodyString, urlQuery, files);
    }
}
