/*
 * Signs a send-code request and passes it to VCodeCallback. The map becomes a JSON body, and a
 * timestamp and a lowercase signature over the body and timestamp are appended to the "sendVCode"
 * path.
 */
package com.meltevel.intellectualproperty.module.login;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class VCodePresenter extends ValueHolder<VCodeView> {
    private VCodeCallback callback;

    public VCodePresenter(Context context, VCodeView listener) {
        // The listener is handed straight to VCodeCallback.
        callback = new VCodeCallback(context, listener);
    }


    public void sendVCode(Map<String, String> params) {
        String sign;
        String timestamp;
        String postParams = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(postParams);
        String url = "sendVCode";
        //时间戳部分
        timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        //签名数据
        sign = SystemUtils.buildSignParams(postParams, timestamp);
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        // Example: with timestamp T and signature S, url becomes "sendVCode" +
        // ApiConfig.queryParams + T + "&sign=" + S.
        url += ApiConfig.queryParams + timestamp + "&sign=" + sign;
        callback.requestVCode(postParams, url);
    }

}
