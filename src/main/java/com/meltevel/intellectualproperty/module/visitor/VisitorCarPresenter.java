/*
 * Builds the signed request for a visitor car's details and hands it to VisitorCarModel. The
 * results go to the VisitorCarView held as this presenter's value.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class VisitorCarPresenter extends ValueHolder<VisitorCarView> {
    private VisitorCarModel model;

    public VisitorCarPresenter(Context context,VisitorCarView callback) {
        // setValue runs first, so value is non-null when it is passed to the model as its
        // callback.
        setValue(callback);
        model = new VisitorCarModel(context,value);
    }

    public void fetchCarInfo(Map<String, String> map) {
        String jsonStr = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(jsonStr);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timestamp);
        // The sign is built from the JSON body and the timestamp, then lowercased. The query
        // string carries the timestamp and then the sign after "&sign=".
        String signStr = SystemUtils.buildSignParams(jsonStr, timestamp).toLowerCase();
        LogUtil.error("sign:"+signStr);
        String param = "getAuthDetailById" + ApiConfig.queryParams + timestamp + "&sign=" + signStr;
        model.requestCarInfo(jsonStr, param);

    }
}
