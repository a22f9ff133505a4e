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

/**
 * Builds the valetSubmit request from a ParamBean, signs it and hands it to OwnerUploadPresenter.
 */
public class OwnerSubmitPresenter extends ValueHolder<OwnerSubmitView> {

    private OwnerUploadPresenter uploadPresenter;

    public OwnerSubmitPresenter(Context context, OwnerSubmitView view) {
        setValue(view);
        // setValue runs first because value is what the upload presenter receives as its view.
        uploadPresenter = new OwnerUploadPresenter(context, value);
    }

    public void addJob(ParamBean parmaibean) {
        HashMap<String,String> params = new HashMap<>();
        // punitId, ruid, busiId and resubId are always put, even when empty.
        params.put("punitId",parmaibean.getPunitId());
        // Each getter compared with equals must return non-null, or this throws
        // NullPointerException. An empty value leaves its key out.
        if(!parmaibean.getBurId().equals("")){
            params.put("burId",parmaibean.getBurId());
        }
        params.put("ruid",parmaibean.getRuid());
        params.put("busiId",parmaibean.getBusiId());
        params.put("resubId",parmaibean.getResubId());
        if(!parmaibean.getContent().equals("")){
            params.put("content",parmaibean.getContent());
        }
        if(!parmaibean.getAddr().equals("")){
            params.put("addr",parmaibean.getAddr());
        }
        if(!parmaibean.getFaultType().equals("")){
            params.put("faultType",parmaibean.getFaultType());
        }
        if(!parmaibean.getEmergencyLevel().equals("")){
            params.put("emergencyLevel",parmaibean.getEmergencyLevel());
        }
        if(!parmaibean.getVisitDateBegin().equals("")){
            params.put("visitDateBegin",parmaibean.getVisitDateBegin());
        }
        if(!parmaibean.getVisitDateEnd().equals("")){
            params.put("visitDateEnd",parmaibean.getVisitDateEnd());
        }
        if(!parmaibean.getVoiceTime().equals("")){
            params.put("voiceTime",parmaibean.getVoiceTime());
        }
        if(!parmaibean.getDealPmId().equals("")){
            params.put("dealPmId",parmaibean.getDealPmId());
        }
        if(!parmaibean.getPeopleId().equals("")){
            params.put("peopleId",parmaibean.getPeopleId());
        }
        if(!parmaibean.getRuid().equals("")){
            // pmuid repeats ruid and is sent only when ruid is non-empty.
            params.put("pmuid",parmaibean.getRuid());
        }

        String user = JsonUtils.mapToJson(params);//请求参数
        UrlUtils.urlEncode(user);
        String timestamp = ""+DateUtils.currentTimestampString();
        LogUtil.error("时间:"+timestamp);
        // The sign covers the exact JSON in user with this timestamp. The same user string is
        // uploaded, so it must not change after signing.
        String sign = SystemUtils.buildSignParams(user,timestamp).toLowerCase();
        LogUtil.error("sign:"+sign);
        // The timestamp goes straight after ApiConfig.queryParams, followed by the lowercase sign.
        String url = "valetSubmit" +ApiConfig.queryParams+timestamp+"&sign="+sign;
        uploadPresenter.upload(user, url, parmaibean.getFileList(), parmaibean.getVoice());
    }
}
