/*
 * Turns a caller-built map of filters into a signed POST for patrol records and passes it to a
 * PatrolRecordRequest, which owns the loading dialog and delivers results to the
 * PatrolRecordCallback.
 */
package com.meltevel.intellectualproperty.module.patrol;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.Map;

public class PatrolRecordPresenter extends ValueHolder<PatrolRecordCallback> {

    private PatrolRecordRequest recordRequest;

    public PatrolRecordPresenter(FragmentActivity activity, PatrolRecordCallback callback) {
        recordRequest = new PatrolRecordRequest(activity, callback);
    }

    /**
     * The map is sent as it is, so the caller decides every field. The flag only decides whether a
     * loading dialog appears while the request runs. The body is signed together with a fresh
     * timestamp, and that same timestamp is put into the URL.
     */
    public void loadRecords(Map<String, String> userMap, boolean flag) {
        String params = JsonUtils.mapToJson(userMap);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "getDDevicePatrolLogs" + ApiConfig.queryParams + timestamp + "&" + "sign=" + sign;
        recordRequest.send(params, url, flag);
    }
}
