/*
 * Sends a signed verUpgrade request. requestUpgrade builds the body and the query from the
 * parameter map and the current timestamp, just like the other presenters here. It then passes
 * them, with the isDownload flag, to a VersionUpgradeRequest that was given the view through
 * setValue and value and handles the reply.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.main.contract.UpgradeView;
import com.meltevel.intellectualproperty.presenter.request.VersionUpgradeRequest;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

/** 升级请求. */
public class UpgradePresenter extends ValueHolder<UpgradeView> {
    private VersionUpgradeRequest model;

    /** 构造函数. */
    public UpgradePresenter(Context context, UpgradeView view) {
        setValue(view);
        // value is read after setValue, so VersionUpgradeRequest gets what setValue stored from
        // view.
        model = new VersionUpgradeRequest(context, value);
    }

    /** 升级请求. */
    public void requestUpgrade(boolean isDownload, Map<String, String> paramsMap) {
        String paramsJson = JsonUtils.mapToJson(paramsMap);
        UrlUtils.urlEncode(paramsJson);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + time);
        String sign = SystemUtils.buildSignParams(paramsJson, time).toLowerCase();
        LogUtil.error("sign:" + sign);
        String params = ApiConfig.queryParams + time + "&sign=" + sign;
        String url = "verUpgrade" + params;
        // isDownload is not read here; it is only passed on to the request object.
        model.request(isDownload, paramsJson, url);
    }
}
