/*
 * Builds and sends a signed login request. The constructor stores the view in the inherited
 * holder, then hands the context and that view to a LoginCallback. login turns the parameter map
 * into a JSON body, stamps it with the current time, signs body and timestamp together, and passes
 * the body and a "loginNew" URL that carries the timestamp and lowercase signature to
 * LoginCallback.login.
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

public class LoginPresenter extends ValueHolder<LoginView> {

    private LoginCallback loginModel;
    private Context context;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        setValue(view);
        // setValue must run first, because `value` is read here and is what LoginCallback receives
        // as the view.
        loginModel = new LoginCallback(this.context, value);
    }

    public void login(Map<String, String> param) {

        String params = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(params);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The signature covers both the JSON body and the same timestamp placed in the URL.
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        String endUrl = "loginNew" + ApiConfig.queryParams + timestamp + "&sign=" + sign;
        loginModel.login(params, endUrl);
    }
}
