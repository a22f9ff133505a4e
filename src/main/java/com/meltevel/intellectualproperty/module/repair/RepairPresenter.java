/*
 * Builds a signed repair-message request from a parameter map and hands it to RepairMsgModel,
 * which makes the network call and reports back to the same RepairView.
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

public class RepairPresenter extends ValueHolder<RepairView> {
    private  RepairMsgModel repairModel;

    public RepairPresenter(Context context, RepairView view) {
        // setValue runs first so that value, read on the next line, already holds the view given
        // to the model.
        this.setValue(view);
        repairModel = new RepairMsgModel(context, value);
    }


    public void sendRepairMsg(Map<String, String> params) {
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        // 1、系统时间（时间戳）
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        // The signature covers the JSON body and the same timestamp placed in the URL, then is
        // lower-cased; the URL is sendRepairMsg + queryParams + time + &sign= + sign.
        String sign = SystemUtils.buildSignParams(json, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "sendRepairMsg" + ApiConfig.queryParams + time + "&sign=" + sign;
        repairModel.sendMsg(json, url);
    }
}
