/*
 * Asks whether a housing application record already exists. checkRegApplication signs the query
 * fields and passes the body and the method string to submitAudit on a PeopleAuditPresenter, which
 * is built with the same context and with the CheckRegView stored through setValue.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class CheckRegApplicationPresenter extends ValueHolder<CheckRegView> {
    private PeopleAuditPresenter request;

    public CheckRegApplicationPresenter(Context context, CheckRegView view) {
        setValue(view);
        request = new PeopleAuditPresenter(context, value);
    }

    /**
     * 查询是否已有房屋申请记录
     */
    public void checkRegApplication(Map<String, String> map) {
        String params = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(params);
        //时间戳，上传数据时传，这里传现在的时间戳即可
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The sign covers the same params and timestamp sent in this call, and it is lowercased to
        // fit the query string.
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        //访问方法名+时间戳+sign
        String method = "checkRegApplication" + ApiConfig.queryParams +
                timestamp + "&sign=" + sign;
        request.submitAudit(params, method);
    }

}
