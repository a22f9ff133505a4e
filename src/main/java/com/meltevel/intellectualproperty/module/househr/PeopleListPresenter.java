/*
 * Builds a signed people-list query and passes it to PeopleListRequest, which posts it and
 * delivers ManagerMemberBean results or an error to the PeopleListView stored here through
 * setValue.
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

/**
 * 人员列表接口
 */
public class PeopleListPresenter extends ValueHolder<PeopleListView> {
    private PeopleListRequest request;

    public PeopleListPresenter(Context context, PeopleListView view) {
        setValue(view);
        // value is read after setValue, so the request gets the view that was just stored.
        request = new PeopleListRequest(context, value);
    }

    /**
     * 查询
     */
    public void getPeopleList(Map<String, String> map) {
        String params = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(params);
        //时间戳，上传数据时传，这里传现在的时间戳即可
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The sign and the method string use one timestamp, so the timestamp sent in the query
        // matches the one that was signed.
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        //访问方法名+时间戳+sign
        String method = "getPeopleList" + ApiConfig.queryParams +
                timestamp + "&sign=" + sign;
        request.postRequest(params, method);
    }

}
