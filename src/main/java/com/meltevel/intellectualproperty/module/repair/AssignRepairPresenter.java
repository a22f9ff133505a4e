/*
 * Builds a signed allocateRepairWork request from a parameter map and sends it through
 * AssignRepairCallback, whose results go to the view.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class AssignRepairPresenter extends ValueHolder<AssignRepairView> {

    private AssignRepairCallback callback;

    public AssignRepairPresenter(Context context, AssignRepairView view) {
        this.setValue(view);
        // Reads the value field that setValue fills just above, so the two lines cannot swap.
        this.callback = new AssignRepairCallback(context, value);
    }

    public void assignRepairWork(Map<String, String> params) {
        String dataJson = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(dataJson);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        String sign = SystemUtils.buildSignParams(dataJson, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        // One timestamp is used for both the sign and the query, appended directly after
        // queryParams. For instance, time T and sign ff09 yield allocateRepairWork + queryParams +
        // T&sign=ff09.
        String API = "allocateRepairWork" + ApiConfig.queryParams + time + "&sign=" + sign;
        callback.sendRequest(dataJson, API);
    }
}
