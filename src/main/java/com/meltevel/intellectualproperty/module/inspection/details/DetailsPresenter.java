/*
 * Turns a record id and unit id into a signed request and passes it to DetailsDataLoader, which
 * owns the network call and the callbacks to the view.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import android.app.Activity;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;

public class DetailsPresenter extends ValueHolder<DetailsView> {
    private DetailsDataLoader loader;

    public DetailsPresenter(Activity activity, DetailsView view) {
        // setValue must run first, because the loader receives the stored view through value.
        setValue(view);
        loader = new DetailsDataLoader(activity, value);
    }

    public void loadDetails(long patrolId, String punitId) {
        HashMap<String, String> map = new HashMap<>();
        // Concatenation turns a null punitId into the text null rather than omitting the key.
        map.put("punitId", "" + punitId);
        map.put("fclId", String.valueOf(patrolId));
        String json = JsonUtils.mapToJson(map);

        // the request is signed with the body and the current timestamp
        String timestamp = DateUtils.currentTimestampString();
        String params = SystemUtils.buildSignParams(json, timestamp).toLowerCase();
        String uriParams = ApiConfig.queryParams + timestamp + "&sign=" + params;
        // The final path is findFacilitieCheckLogById, then ApiConfig.queryParams, the timestamp,
        // and &sign= with the lower-cased signature.
        params = "findFacilitieCheckLogById" + uriParams;
        loader.requestDetails(json, params);
    }
}
