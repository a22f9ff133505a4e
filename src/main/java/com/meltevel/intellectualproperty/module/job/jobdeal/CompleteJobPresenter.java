/*
 * Builds and sends the signed completion request. submitCompletion turns the parameter map into
 * JSON and derives a signature from that JSON and the current timestamp. It appends both to the
 * completeJob endpoint and passes everything, with the files, to CompleteJobCallback. The view
 * stored through setValue is the one the callback reports to.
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

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 工单完成时候的数据处理
 */
public class CompleteJobPresenter extends ValueHolder<CompleteJobView> {

    private CompleteJobCallback callback;

    public CompleteJobPresenter(Context context, CompleteJobView view) {
        setValue(view);
        callback = new CompleteJobCallback(context, value);
    }

    public void submitCompletion(Map<String, String> params, List<File> images, File voice) {
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("\u65f6\u95f4:" + timestamp);
        String sign = SystemUtils.buildSignParams(json, timestamp);
        // The signature is lowercased so the URL carries it in lower case whatever case
        // buildSignParams returns.
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "completeJob" + ApiConfig.queryParams + timestamp
                + "&sign=" + sign;
        callback.sendWithFiles(json, url, images, voice);
    }
}
