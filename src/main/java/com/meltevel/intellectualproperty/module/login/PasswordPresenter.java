/*
 * Builds signed password requests. The map becomes a JSON body, and a timestamp and a lowercase
 * signature over the body and timestamp are computed. type then picks the endpoint before
 * PasswordCallback sends the request. The same type value also picks the callback's dialog
 * message.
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

public class PasswordPresenter extends ValueHolder<PasswordView> {
    private PasswordCallback callback;
    private Context context;

    public PasswordPresenter(Context context, PasswordView listener) {
        this.context = context;
        setValue(listener);
        callback = new PasswordCallback(this.context, value);
    }


    /**
     * Type 1 targets resetPassword and type 2 targets updatePassword; any other type leaves url as
     * an empty string.
     */
    public void changePassword(Map<String, String> params, int type) {
        String  sign;
        String timestamp;
        String postParams = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(postParams);
        String url = "";
        //时间戳部分
        timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        //签名数据
        sign = SystemUtils.buildSignParams(postParams, timestamp);
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);
        switch (type) {
            case 1:
                url = "resetPassword";
                url += ApiConfig.queryParams + timestamp + "&sign=" + sign;
                break;
            case 2:
                url = "updatePassword";
                // Example: type 2 with timestamp T and signature S gives "updatePassword" +
                // ApiConfig.queryParams + T + "&sign=" + S.
                url += ApiConfig.queryParams + timestamp + "&sign=" + sign;
                break;
            default:
                break;
        }
        callback.requestPassword(postParams, url, type);
    }
}
