/*
 * Loads the latest patroller coordinates. loadPatrolerGps fills the unit and user ids from the
 * logged-in user and adds the optional filters. It then signs the JSON body with the current
 * timestamp and posts it to getLastGPSCoordinates through PatrolerGpsCallback, which reports to
 * the view.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class PatrolerGpsPresenter extends ValueHolder<PatrolerGpsView> {

    private PatrolerGpsCallback callback;

    public PatrolerGpsPresenter(Context context, PatrolerGpsView view){
        setValue(view);
        callback = new PatrolerGpsCallback(context, view);
    }

    public void loadPatrolerGps(String pname, String searchDelay){
        Map<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        params.put("punitId", user.getPunitId());
        params.put("pmuid", user.getPmuid());
        // Filters that StringUtils.isEmpty reports as empty are left out of the body. For example,
        // pname "" with searchDelay "30" sends punitId, pmuid and searchDelay.
        if (!StringUtils.isEmpty(pname))
            params.put("pname", pname);
        if (!StringUtils.isEmpty(searchDelay))
            params.put("searchDelay", searchDelay);
        String data = JsonUtils.mapToJson(params);

        String timeStamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timeStamp);
        String sign = SystemUtils.buildSignParams(data, timeStamp);
        // The signature covers exactly the JSON sent as the body and is lowercased before it is
        // appended to the URL.
        sign = sign.toLowerCase();
        LogUtil.error("sign:" + sign);


        String url = "getLastGPSCoordinates" + ApiConfig.queryParams + timeStamp + "&sign=" + sign;

        callback.fetch(data, url);
    }
}
