/*
 * Signs a visitor registration and sends it with an attached file through VisitorRegModel. The
 * params map becomes a JSON body, and one timestamp is read. A lowercased sign is computed from
 * body and timestamp. The "visitorReg" URL carries ApiConfig.queryParams, the timestamp and the
 * sign.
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

import java.io.File;
import java.util.Map;

/*
 * 访客登记
 */
public class VisitorRegPresenter extends ValueHolder<VisitorResultView> {

    private VisitorRegModel regModel;

    public VisitorRegPresenter(Context context, VisitorResultView callback){
        setValue(callback);
        // Uses the inherited value that setValue filled just above, so the call order here
        // matters.
        this.regModel = new VisitorRegModel(context, value);
    }

    /*
     * 提交访客登记
     */
    public void submitRegistration(Map<String, String> params, File file) {
        // The JSON built here is both signed and sent as the upload body, so every param affects
        // the sign.
        String requestBody = JsonUtils.mapToJson(params);
        // 请求参数值编码
        UrlUtils.urlEncode(requestBody);
        // 时间戳
        String timestampParams = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestampParams);
        // sign
        String signParams = SystemUtils.buildSignParams(requestBody, timestampParams).toLowerCase();
        // The timestamp logged above is the one placed in both the sign and the URL, so it must be
        // read only once.
        LogUtil.error("sign:" + signParams);
        // 完整url
        String requestUrl = "visitorReg" + ApiConfig.queryParams + timestampParams + "&sign=" + signParams;
        // 上传访客登记信息
        regModel.uploadRegistration(requestBody, requestUrl, file);
    }
}
