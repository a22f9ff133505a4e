/*
 * Turns a ParamBean into a signed valet job submission and hands it to OwnerUploadPresenter, which
 * sends the JSON with the bean's file list and voice file. addJob builds a string map, serialises
 * it to JSON, signs that JSON with the current timestamp, and puts the timestamp and the
 * lowercased sign into the relative URL. The constructor creates the upload presenter once, and
 * every addJob call reuses it, so results come back through the same OwnerSubmitView.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.job.ParamBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.HashMap;

public class OwnerSubmitPresenter extends ValueHolder<OwnerSubmitView> {

    private OwnerUploadPresenter uploadPresenter;

    public OwnerSubmitPresenter(Context context, OwnerSubmitView view) {
        // setValue runs first because the upload presenter is built from the inherited value,
        // which holds the view passed in here.
        setValue(view);
        uploadPresenter = new OwnerUploadPresenter(context, value);
    }

    /**
     * punitId, ruid, busiId and resubId are always sent, and each other field is sent only when
     * its getter returns a non-empty string. Every checked getter must return non-null, since
     * equals is called on its result.
     */
    public void addJob(ParamBean paramBean) {
        HashMap<String,String> params = new HashMap<>();
        params.put("punitId",paramBean.getPunitId());
        if(!paramBean.getBurId().equals("")){
            params.put("burId",paramBean.getBurId());
        }
        params.put("ruid",paramBean.getRuid());
        params.put("busiId",paramBean.getBusiId());
        params.put("resubId",paramBean.getResubId());
        if(!paramBean.getContent().equals("")){
            params.put("content",paramBean.getContent());
        }
        if(!paramBean.getAddr().equals("")){
            params.put("addr",paramBean.getAddr());
        }
        if(!paramBean.getFaultType().equals("")){
            params.put("faultType",paramBean.getFaultType());
        }
        if(!paramBean.getEmergencyLevel().equals("")){
            params.put("emergencyLevel",paramBean.getEmergencyLevel());
        }
        if(!paramBean.getVisitDateBegin().equals("")){
            params.put("visitDateBegin",paramBean.getVisitDateBegin());
        }
        if(!paramBean.getVisitDateEnd().equals("")){
            params.put("visitDateEnd",paramBean.getVisitDateEnd());
        }
        if(!paramBean.getVoiceTime().equals("")){
            params.put("voiceTime",paramBean.getVoiceTime());
        }
        if(!paramBean.getDealPmId().equals("")){
            params.put("dealPmId",paramBean.getDealPmId());
        }
        if(!paramBean.getPeopleId().equals("")){
            params.put("peopleId",paramBean.getPeopleId());
        }
        // ruid is sent twice: always under "ruid", and also under "pmuid" when it is not empty.
        if(!paramBean.getRuid().equals("")){
            params.put("pmuid",paramBean.getRuid());
        }

        String json = JsonUtils.mapToJson(params);//请求参数
        UrlUtils.urlEncode(json);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timestamp);
        // The sign covers this exact JSON with this timestamp. The same JSON string is
        // uploaded, so it must not change after signing.
        String sign = SystemUtils.buildSignParams(json,timestamp).toLowerCase();
        LogUtil.error("sign:"+sign);
        // The timestamp follows ApiConfig.queryParams directly and the sign goes last, so the URL
        // carries the same timestamp that was signed.
        String url = "valetSubmit" +ApiConfig.queryParams+timestamp+"&sign="+sign;
        uploadPresenter.upload(json, url, paramBean.getFileList(), paramBean.getVoice());
    }
}
