/*
 * Turns a parameter map into a signed acceptRepairWork request and passes it to
 * AcceptRepairCallback, which reports back to the view.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class AcceptRepairPresenter extends ValueHolder<AcceptRepairView> {
    private AcceptRepairCallback callback;

    public AcceptRepairPresenter(Context context, AcceptRepairView view) {
        this.setValue(view);
        // The callback is built from the inherited value field, so setValue must run before this
        // line.
        this.callback = new AcceptRepairCallback(context, value);
    }

    public void acceptRepairWork(Map<String, String> params) {
        String dataJson = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(dataJson);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        String sign = SystemUtils.buildSignParams(dataJson, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        // The same time string goes into both the signature and the URL, and queryParams is joined
        // straight before it. For example, time T and sign ab12 give acceptRepairWork +
        // queryParams + T&sign=ab12.
        String API = "acceptRepairWork" + ApiConfig.queryParams + time + "&sign=" + sign;
        callback.sendRequest(dataJson, API);
    }
}
