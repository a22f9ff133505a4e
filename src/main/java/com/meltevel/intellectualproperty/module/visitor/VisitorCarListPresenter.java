/*
 * Builds a signed request for the visitor car list and passes it to VisitorCarListModel. The
 * parameters become a JSON body and one timestamp is taken. A lowercase sign is computed from the
 * body and that timestamp, and both are appended to the "getAuthList" path.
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

/**
 * 访客车辆
 */
public class VisitorCarListPresenter extends ValueHolder<VisitorCarListView>{
    private VisitorCarListModel carModel;

    public VisitorCarListPresenter(Context context, VisitorCarListView callback){
        setValue(callback);
        // Reads the inherited value field that setValue has just filled, so these two lines must
        // stay in this order.
        this.carModel = new VisitorCarListModel(context, value);
    }

    /*
     * 加载访客车辆
     */
    public void loadVisitorCars(Map<String, String> params) {
        String requestBody = JsonUtils.mapToJson(params);
        //请求参数转换（值编码）
        UrlUtils.urlEncode(requestBody);
        // The same timestamp string is used for the sign and for the URL, so reading the clock
        // twice could make them disagree.
        String timestampParams = DateUtils.currentTimestampString(); //时间戳
        LogUtil.error("时间:" + timestampParams);
        String signParams = SystemUtils.buildSignParams(requestBody, timestampParams).toLowerCase(); //服务器签名
        LogUtil.error("sign:" + signParams);
        // The timestamp is concatenated directly after ApiConfig.queryParams, so that constant
        // must end where the timestamp value belongs.
        String requestUrl = "getAuthList" + ApiConfig.queryParams + timestampParams + "&sign=" + signParams;
        carModel.fetchVisitorCars(requestBody, requestUrl);
    }
}
