/*
 * Requests the unit list for a PunitView. requestPunits turns the parameter map into JSON, signs
 * it with the current timestamp and hands the body and the getPunitsByPmuid URL to a
 * PunitListRequest. That request object was given the view at construction and handles the reply,
 * since this presenter never calls the view itself.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import android.app.Activity;
import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.main.contract.PunitView;
import com.meltevel.intellectualproperty.presenter.request.PunitListRequest;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/** 小区列表请求. */
public class PunitListPresenter extends ValueHolder<PunitView> {
    private Context context;
    private PunitListRequest punitModel;

    /** 构造函数. */
    public PunitListPresenter(Activity activity, PunitView punitView) {
        this.context = activity;
        // The view goes straight to the request object, which handles the reply.
        punitModel = new PunitListRequest(activity, punitView);
    }

    /** 获取小区列表. */
    public void requestPunits(Map<String, String> paramsMap) {
        String paramsJson = JsonUtils.mapToJson(paramsMap);
        UrlUtils.urlEncode(paramsJson);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        // The signature is computed from this body and this timestamp, so the same two values must
        // be the ones sent.
        String sign = SystemUtils.buildSignParams(paramsJson, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        String params = ApiConfig.queryParams + time + "&sign=" + sign;
        // The endpoint name comes first, then queryParams, the timestamp and &sign= with the
        // signature.
        String url = "getPunitsByPmuid" + params;
        punitModel.request(paramsJson, url);
    }
}
