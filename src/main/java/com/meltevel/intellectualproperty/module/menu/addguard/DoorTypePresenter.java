/*
 * Loads the list of door types. The request map becomes a JSON body, which is signed with a fresh
 * timestamp and posted to getDoorTypeList through a GuardTypeCallback that reports to the
 * GuardTypeView given at construction.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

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
 * 门禁类型查询
 */

public class DoorTypePresenter extends ValueHolder<GuardTypeView> {
    private GuardTypeCallback callback;

    public DoorTypePresenter(Context context, GuardTypeView listener) {
        setValue(listener);
        // Built from value after setValue, so the callback and this presenter share one view.
        callback=new GuardTypeCallback(context,value);
    }

    /**
     * 加载门禁类型列表
     */
    public void loadDoorTypes(Map<String, String> param) {
        String jsonBody = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(jsonBody);
        String timeStr = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timeStr);
        // The signature covers the same body and timestamp that are sent, and it is lowercased
        // before it is added to the URL.
        String sign= SystemUtils.buildSignParams(jsonBody,timeStr).toLowerCase();
        LogUtil.error("sign:"+sign);
        String url= "getDoorTypeList"+ApiConfig.queryParams+timeStr+"&sign="+sign;
        callback.requestGuardTypes(jsonBody,url);
    }
}
