/*
 * Builds a signed staff search request from the current user's unit and member ids plus a name
 * query, then hands it to a StaffRequestHandler. The handler posts the request and reports the
 * result to the StaffView that this presenter holds as its value. The JSON body and the timestamp
 * are each used twice, once in the signature and once in the URL, so both must come from the same
 * call.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;

/**
 * @describe: 搜索员工
 */

public class StaffListPresenter extends ValueHolder<StaffView> {

    private Context context;

    private StaffRequestHandler requestHandler;

    public StaffListPresenter(Context context, StaffView callback) {
        this.context = context;
        setValue(callback);
        // The handler keeps the view it reads from value here, so setValue must run first or the
        // handler would get whatever value held before.
        requestHandler = new StaffRequestHandler(this.context, value);
    }

    public void searchStaff(String query) {
        HashMap<String, String> param = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        param.put("punitId", user.getPunitId());
        param.put("pmid", user.getPmuid());
        param.put("name", query);
        String requestParams = JsonUtils.mapToJson(param);
        String time = DateUtils.currentTimestampString();
        LogUtil.error("时间:"+time);
        // The signature covers the exact JSON body sent plus this timestamp, so changing either
        // after this point would make the sign mismatch.
        String sign = SystemUtils.buildSignParams(requestParams, time);
        sign = sign.toLowerCase();
        LogUtil.error("sign:"+sign);
        String queryParams = ApiConfig.queryParams;
        // The URL is the service name, then the shared query prefix, then the same timestamp used
        // in the signature, then the lowercased sign.
        String serviceUrl = "getPMList" + queryParams + time + "&sign=" + sign;
        requestHandler.requestData(requestParams, serviceUrl);
    }

}
