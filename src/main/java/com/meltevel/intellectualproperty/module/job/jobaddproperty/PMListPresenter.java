/*
 * Builds the signed staff-list request and hands it to PMListModel. The filter map becomes a JSON
 * string, and that JSON plus a fresh timestamp feed SystemUtils.buildSignParams. The lowercased
 * sign and the same timestamp are then appended to the getPMList path.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class PMListPresenter extends ValueHolder<PMListView> {

    private PMListModel model;

    public PMListPresenter(Context context, PMListView view) {
        setValue(view);
        // setValue runs first because the model is handed value.
        model = new PMListModel(context, value);
    }

    /**
     * @param mapArray 需要添加的筛选条件
     */
    public void requestPMList(Map<String, String> mapArray) {
        //把hashMap类的array对象转json格式字符串
        String params_str = JsonUtils.mapToJson(mapArray);
        //URL编码
        UrlUtils.urlEncode(params_str);

        //组合URL后半段 并编码
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The sign covers the JSON and this timestamp. The same timestamp is appended to the URL,
        // so both must come from this single read.
        String signParam = SystemUtils.buildSignParams(params_str, timestamp);
        signParam = signParam.toLowerCase();
        LogUtil.error("sign:" + signParam);

        //拼接URL
        String url = "getPMList" + ApiConfig.queryParams + timestamp + "&sign=" + signParam;
        model.sendRequest(params_str, url);
    }
}
