/*
 * Builds a signed operateJob request from a parameter map and hands it, with the current action
 * code, to a JobOperateRequest that reports back to the JobActionView. setAction must be called
 * before operateJob, because operateJob copies the action into the requester at that moment.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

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
 * 工单项操作处理器
 */

public class JobOperatePresenter extends ValueHolder<JobActionView> {

    private JobOperateRequest requester;
    private String action = "";

    /**
     * setValue runs before value is read, so the requester is built with the view this holder
     * keeps.
     */
    public JobOperatePresenter(Context context, JobActionView view){
        setValue(view);
        requester = new JobOperateRequest(context, value);
    }

    public void operateJob(Map<String, String> params){
        String json = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(json);
        // The same timestamp string feeds both the signature and the query, so the two agree. The
        // query reads operateJob, then ApiConfig.queryParams, then the timestamp, then &sign= and
        // the lower-cased signature.
        String times = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + times);
        String sign = SystemUtils.buildSignParams(json, times).toLowerCase();
        LogUtil.error("sign:" + sign);
        String requestType = "operateJob" + ApiConfig.queryParams + times +
                "&sign=" + sign;
        requester.setAction(getAction());
        requester.sendRequest(json, requestType);
    }

    public String getAction(){
        return action;
    }

    public void setAction(String action){
        this.action = action;
    }
}
