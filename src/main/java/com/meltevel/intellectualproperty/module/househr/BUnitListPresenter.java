/*
 * Builds a signed building and unit list query and passes it to BUnitListRequest, which posts it
 * and reports the parsed units or an error to the ListCallback given here. setValue stores the
 * callback, and the request is handed that same instance.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.network.ListCallback;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/**
 * 栋、单元列表接口
 */
public class BUnitListPresenter extends ValueHolder<ListCallback> {
    private BUnitListRequest request;

    public BUnitListPresenter(Context context, ListCallback view) {
        setValue(view);
        // value is read after setValue, so the request holds the callback that was just stored.
        request = new BUnitListRequest(context, value);
    }

    /**
     * 查询
     */
    public void getBUnitList(Map<String, String> map) {
        String params = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(params);
        //时间戳，上传数据时传，这里传现在的时间戳即可
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        //访问方法名+时间戳+sign
        String method = "getBUnitList" + ApiConfig.queryParams +
                timestamp + "&sign=" + sign;
        // The method string carries the name, timestamp and sign in its query, while params goes
        // as the body.
        request.postRequest(params, method);
    }

}
