/*
 * Turns the shared query into a form map, serialises it to JSON, signs it with a timestamp and
 * hands the body and url to the request object, which reports back to the same view.
 */
package com.meltevel.intellectualproperty.module.inspection.find;

import android.app.Activity;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;

public class FindEquipmentPresenter extends ValueHolder<FindEquipmentView> {
    private FindEquipmentRequest requester;

    /**
     * The request is built with the view stored by setValue, so its callbacks reach the view
     * passed in here.
     */
    public FindEquipmentPresenter(Activity activity, FindEquipmentView view) {
        setValue(view);
        requester = new FindEquipmentRequest(activity, value);
    }

    public void loadFacilitiesLogs(FacilitiesLog log) {
        HashMap<String, String> map = new HashMap<>();
        map.put("punitId", log.getPunitId());
        UserBean userBean = App.getInstance().getCurrentUser();
        // Type 1 sends the user's pmuid with fid "0". Type 2 sends uid "0" with the query's fid.
        // Any other type sends both the pmuid and the query's fid.
        if (log.getType() == 1) {
            map.put("uid", userBean.getPmuid());
            map.put("fid", "0");
        } else if (log.getType() == 2) {
            map.put("uid", "0");
            map.put("fid", String.valueOf(log.getFid()));
        } else {
            map.put("uid", userBean.getPmuid());
            map.put("fid", String.valueOf(log.getFid()));
        }
        map.put("checkDateStart", String.valueOf(log.getCheckDateStart()));
        map.put("checkDateEnd", String.valueOf(log.getCheckDateEnd()));
        map.put("state", String.valueOf(log.getState()));
        map.put("page", String.valueOf(log.getPage()));
        map.put("size", String.valueOf(log.getSize()));
        // Every value is sent as a string, so a state of -1 goes out as "-1".
        map.put("ismc", String.valueOf(log.getIsmc()));
        // The signature covers this exact JSON and the timestamp. params must therefore be sent
        // unchanged, with the same timestamp that goes into the url.
        String params = JsonUtils.mapToJson(map);
        String timestamp = DateUtils.currentTimestampString();
        String sign = SystemUtils.buildSignParams(params, timestamp);
        sign = sign.toLowerCase();
        // The url is the endpoint name, the shared query-string prefix, the timestamp and the
        // lowercased sign, in that order.
        String url = "findFacilitieCheckLogs" + ApiConfig.queryParams
                + timestamp + "&sign=" + sign;
        requester.sendRequest(params, url);
    }
}
