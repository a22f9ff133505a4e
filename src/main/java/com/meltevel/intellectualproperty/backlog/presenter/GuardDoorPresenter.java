/*
 * Fetches a list of GuardBean records for a GuardView. requestDoorChannel turns the parameter map
 * into JSON, signs it with the current timestamp and posts it through HttpUtils, with this object
 * as the callback. The reply comes back through onSuccess or onError. onSuccess parses the reply
 * into GuardBean objects for showGuards, and onError passes the message to showGuardError. Both
 * callbacks skip a null view and catch any exception, printing its stack trace instead of letting
 * it escape.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.main.contract.GuardView;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 获取门口机列表的事件处理.
 *
 */
public class GuardDoorPresenter implements HttpUtils.HttpCallback {
    /**
     * Only read by the network check in requestDoorChannel.
     */
    private Context context;
    private GuardView guardView;

    public GuardDoorPresenter(Context context, GuardView guardView) {
        this.context = context;
        this.guardView = guardView;
    }

    /**
     * Has no body, so nothing is requested until requestDoorChannel is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void onError(String msg) {
        try {
            if (guardView != null) {
                guardView.showGuardError(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result) {
        // A reply that fails to parse lands in the catch, so the view then gets neither showGuards
        // nor showGuardError.
        try{
            if (guardView != null) {
                //1.解析数据
                ArrayList<GuardBean> guards = JsonUtils.jsonToList(result, GuardBean.class);
                //2.返回结果
                guardView.showGuards(guards);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取门口机列表.
     * @param paramsMap 参数字典
     */
    public void requestDoorChannel(Map<String,String> paramsMap){
        //1.请求数据
        String paramsJson = JsonUtils.mapToJson(paramsMap);
        UrlUtils.urlEncode(paramsJson);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        // The signature covers both the JSON body and the timestamp and is lowercased; for example
        // a result of "AB12" is sent as "ab12".
        String sign = SystemUtils.buildSignParams(paramsJson, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        // The timestamp follows ApiConfig.queryParams directly, then &sign= and the signature. The
        // endpoint name is put in front in the next step.
        String params = ApiConfig.queryParams + time + "&sign=" + sign;
        //2.初始请求地址
        String url = "getDoorChannel" + params;
        //3.网络状况良好，请求数据
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.postData(paramsJson, url, this);
        }
    }
}
