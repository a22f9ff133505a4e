/*
 * Signs and sends a dispatch request. submitDispatch serializes the parameters to JSON and builds
 * a lowercase signature over that JSON and the current timestamp. It appends both to the
 * dispatchJob endpoint and hands the result to DispatchJobCallback with the operation type, so the
 * callback can choose its success message.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.em.common.WorkOrderDispatchTypeEm;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class DispatchJobPresenter extends ValueHolder<DispatchJobView> {

    private DispatchJobCallback callback;

    public DispatchJobPresenter(Context context, DispatchJobView view) {
        setValue(view);
        callback = new DispatchJobCallback(context, value);
    }

    public void submitDispatch(Map<String, String> params, WorkOrderDispatchTypeEm dispatchWorkOrderType) {
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("\u65f6\u95f4:" + timestamp);
        String sign = SystemUtils.buildSignParams(json, timestamp);
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "dispatchJob" + ApiConfig.queryParams + timestamp
                + "&sign=" + sign;
        // The type travels with the request because dispatch and transfer both use the same
        // dispatchJob URL here.
        callback.sendRequest(json, url, dispatchWorkOrderType);
    }
}
