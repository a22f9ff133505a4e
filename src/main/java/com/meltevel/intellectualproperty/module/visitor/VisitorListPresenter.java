/*
 * Prepares a signed visitor-list request and hands it to VisitorListModel. The params map is
 * turned into JSON, a timestamp is read once, and a lowercased sign is derived from body plus
 * timestamp. The URL is built from the "getVisitorList" path, ApiConfig.queryParams, that
 * timestamp and the sign.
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

/*
 * 访客列表
 */
public class VisitorListPresenter extends ValueHolder<VisitorRecordView>{

    private VisitorListModel listModel;

    public VisitorListPresenter(Context context, VisitorRecordView callback){
        setValue(callback);
        // The model is given the inherited value set by setValue on the line above, so that call
        // has to come first.
        this.listModel = new VisitorListModel(context, value);
    }

    /*
     * 访客列表
     */
    public void loadVisitors(Map<String, String> params) {
        String requestBody = JsonUtils.mapToJson(params);
        //请求参数转换（值编码）
        UrlUtils.urlEncode(requestBody);
        // One timestamp is captured and reused for both sign and URL, keeping the two consistent.
        String timestampParams = DateUtils.currentTimestampString(); //时间戳
        LogUtil.error("时间:" + timestampParams);
        String signParams = SystemUtils.buildSignParams(requestBody, timestampParams).toLowerCase(); //服务器签名
        LogUtil.error("sign:" + signParams);
        // The timestamp is appended right after ApiConfig.queryParams, so that constant has to end
        // exactly where the timestamp value goes.
        String requestUrl = "getVisitorList" + ApiConfig.queryParams + timestampParams + "&sign=" + signParams;
        listModel.fetchVisitors(requestBody, requestUrl);
    }

}
