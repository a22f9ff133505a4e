/*
 * Switches the current unit. requestUpdate signs the JSON form of the parameter map with the
 * current timestamp and passes the body and the updateCurPunit URL to an ActionRequest. That
 * request object handles the reply, and it was given the view that the constructor stores through
 * setValue.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.main.contract.SimpleView;
import com.meltevel.intellectualproperty.presenter.request.ActionRequest;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/** 切换小区请求. */
public class UpdatePunitPresenter extends ValueHolder<SimpleView> {
    private ActionRequest model;

    /** 构造函数. */
    public UpdatePunitPresenter(Context context, SimpleView view) {
        setValue(view);
        // value is read after setValue, so ActionRequest gets what setValue stored from view.
        model = new ActionRequest(context, value);
    }

    /** 切换小区. */
    public void requestUpdate(Map<String, String> paramsMap) {
        String paramsJson = JsonUtils.mapToJson(paramsMap);
        UrlUtils.urlEncode(paramsJson);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        String sign = SystemUtils.buildSignParams(paramsJson, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        String params = ApiConfig.queryParams + time + "&sign=" + sign;
        String url = "updateCurPunit" + params;
        model.request(paramsJson, url);
    }
}
