/*
 * Maps a numeric operation code onto a patrol-station endpoint, signs the caller's map as the JSON
 * body, and passes both to a PatrolStationRequest. The same code travels on to the request, which
 * uses it to choose the loading text and how to report success.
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

public class PatrolStationPresenter extends ValueHolder<StationListCallback> {

    private PatrolStationRequest stationRequest;

    public PatrolStationPresenter(FragmentActivity activity, StationListCallback callback) {
        stationRequest = new PatrolStationRequest(activity, callback);
    }

    /**
     * The type selects the endpoint: 1 add, 2 delete, 3 update, 4 list. Any other value leaves the
     * tag empty, so the URL then begins with ApiConfig.queryParams.
     */
    public void loadStations(Map<String, String> userMap, int type) {
        String params = JsonUtils.mapToJson(userMap);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        String tag = "";
        // The signature above is computed before the endpoint is chosen, because it covers only
        // the body and the timestamp, not the endpoint name.
        switch (type) {
            case 1: {
                tag = "addDDevicePatrol";
                break;
            }
            case 2: {
                tag = "deleteDDevicePatrol";
                break;
            }
            case 3: {
                tag = "updateDDevicePatrol";
                break;
            }
            case 4: {
                tag = "getDDevicePatrols";
                break;
            }
        }

        String url = tag + ApiConfig.queryParams + timestamp + "&" + "sign=" + sign;
        // The type is passed along so the request can match its dialog text and its success
        // handling to the chosen operation.
        stationRequest.send(params, url, type);
    }
}
