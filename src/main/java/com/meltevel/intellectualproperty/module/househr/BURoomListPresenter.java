/*
 * Builds a signed room-list query and hands it to BURoomListRequest, which posts it and reports
 * the parsed rooms or an error to the BURoomListView passed in here. setValue stores that view
 * first, and the request is given the same instance, so presenter and request hold one listener.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class BURoomListPresenter extends ValueHolder<BURoomListView> {
    private BURoomListRequest request;

    public BURoomListPresenter(Context context, BURoomListView view) {
        setValue(view);
        // value is read only after setValue has filled it, so the request gets the view that was
        // just stored.
        request = new BURoomListRequest(context, value);
    }

    /**
     * 查询
     */
    public void getBURoomList(Map<String, String> map) {
        String params = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(params);
        // 时间戳，上传数据时传，这里传现在的时间戳即可
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The sign is built from the same params and timestamp that are sent, and it is lowercased
        // before it goes into the query string.
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        // 访问方法名+时间戳+sign
        String method = "getBURoomList" + ApiConfig.queryParams +
                timestamp + "&sign=" + sign;
        // params is sent as the body, and the method string carries the name, timestamp and sign.
        request.postRequest(params, method);
    }

}
