/*
 * Builds and sends the request for the latest patrol log list, filtered by the current user's
 * pmuid and punitId plus optional extra filters. queryPatrolers puts the filters into a map and
 * serialises it to JSON. It then signs that JSON with a fresh timestamp and hands the body and
 * signed URL to a PatrolerRequest, which reports results to the PatrolWordsCallback given to the
 * constructor.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class PatrolLogPresenter {

    private PatrolerRequest request;

    public PatrolLogPresenter(Context context, PatrolWordsCallback callback) {
        request = new PatrolerRequest(context, callback);
    }

    /**
     * The tag picks how many filters go into the body beyond pmuid and punitId. Tag 1 adds only
     * pname. Tag 2 adds pname and searchDelay. Tag 3 adds both and always adds dpId. Any other tag
     * sends just the two user fields; for example, tag 2 with pname "" and searchDelay "7" sends
     * pmuid, punitId and searchDelay.
     */
    public void queryPatrolers(String pname, String searchDelay, String dpId, int tag) {
        Map<String, String> userMap = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        userMap.put("pmuid", user.getPmuid());
        userMap.put("punitId", user.getPunitId());
        switch (tag) {
            case 1: {
                if (!StringUtils.isEmpty(pname)) {
                    userMap.put("pname", pname);
                }
                break;
            }
            case 2: {
                if (!StringUtils.isEmpty(pname)) {
                    userMap.put("pname", pname);
                }
                if (!StringUtils.isEmpty(searchDelay)) {
                    userMap.put("searchDelay", searchDelay);
                }
                break;
            }
            case 3: {
                if (!StringUtils.isEmpty(pname)) {
                    userMap.put("pname", pname);
                }
                if (!StringUtils.isEmpty(searchDelay)) {
                    userMap.put("searchDelay", searchDelay);
                }
                // Unlike pname and searchDelay, dpId is put without an emptiness check, so
                // whatever value is passed, null or empty included, goes into the map.
                userMap.put("dpId", dpId);
                break;
            }
        }
        String params = JsonUtils.mapToJson(userMap);
        String timestamp = DateUtils.currentTimestampString();
        // The signature covers the exact JSON body and the timestamp. The same timestamp string is
        // then written into the URL, so both must come from this one read of the clock.
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        String url = "getLastdpLogList" + ApiConfig.queryParams + timestamp + "&" + "sign=" + sign;
        request.send(params, url);
    }
}
