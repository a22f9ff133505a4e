/*
 * Requests the patrol map for the current user's unit. The body holds only the punitId, signed
 * with a fresh timestamp, and the request is handed to a PmapRequest that reports to the
 * PatrolStatusCallback.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class PmapPresenter extends ValueHolder<PatrolStatusCallback> {

    private PmapRequest pmapRequest;

    public PmapPresenter(Context context, PatrolStatusCallback callback) {
        pmapRequest = new PmapRequest(context, callback);
    }

    /**
     * The body always has exactly one field, the current user's punitId. That user is read at call
     * time, so it must be available before this runs.
     */
    public void loadPmap() {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        String params = JsonUtils.mapToJson(userMap);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        // The same timestamp string goes into both the signature and the URL.
        String url = "getPmap" + ApiConfig.queryParams + timestamp + "&" + "sign=" + sign;
        pmapRequest.send(params, url);
    }
}
