/*
 * Builds a signed activation request from a parameter map and passes it to ActivateCallback. The
 * map becomes a JSON body. A timestamp and a lowercase signature over the body and timestamp are
 * then appended to the "activeAccount" path through ApiConfig.queryParams.
 */
package com.meltevel.intellectualproperty.module.login;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/**
 * The listener stored through setValue is the same object handed to the callback, so activation
 * errors reach that view.
 */
public class ActivatePresenter extends ValueHolder<ActivateView> {
    private ActivateCallback activateCallback;

    public ActivatePresenter(FragmentActivity activity, ActivateView listener) {
        setValue(listener);
        activateCallback = new ActivateCallback(activity, value);
    }


    public void activateAccount(Map<String, String> params) {
        String  sign;
        String timestamp;
        String postParams = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(postParams);
        String url = "activeAccount";
        //时间戳部分
        timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        //签名数据
        sign = SystemUtils.buildSignParams(postParams, timestamp);
        // Lowercased so the sign query parameter always has a single letter case.
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        // Example: with timestamp T and signature S, url becomes "activeAccount" +
        // ApiConfig.queryParams + T + "&sign=" + S, so the timestamp value follows queryParams
        // directly.
        url += ApiConfig.queryParams + timestamp + "&sign=" + sign;
        activateCallback.activate(postParams, url);
    }

}
