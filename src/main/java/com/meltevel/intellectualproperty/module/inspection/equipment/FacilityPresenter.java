/*
 * Builds the signed requests for the facility inspection screen and routes each one to one of
 * three helper presenters that share the same FacilityView. Details go through
 * FacilityDetailPresenter, the latest check log through CheckLogPresenter, and the filled-in
 * inspection through UploadPresenter. Every request follows one pattern: put the fields into a
 * JSON string and sign that string with the current timestamp. It then joins the method name,
 * ApiConfig.queryParams, the timestamp and the lowercase sign into the parameter string sent with
 * the JSON. Results come back only through the view's callbacks.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.app.Activity;
import android.text.TextUtils;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.Facilities;
import com.meltevel.intellectualproperty.bean.FacilitiesItem;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设施登记
 */
public class FacilityPresenter extends ValueHolder<FacilityView> {
    private FacilityDetailPresenter detailPresenter;
    private UploadPresenter uploadPresenter;
    private CheckLogPresenter checkLogPresenter;

    public FacilityPresenter(Activity activity, FacilityView view) {
        // Must run before the helpers are built, because each one captures value as it stands at
        // construction.
        setValue(view);
        detailPresenter = new FacilityDetailPresenter(activity, value);
        checkLogPresenter = new CheckLogPresenter(activity, value);
        uploadPresenter = new UploadPresenter(activity, value);
    }

    public void findCheckLogs(long fid, String punitId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("uid", "0");
        // The fid is sent as its decimal string, so fid 42 becomes "42".
        params.put("fid", String.valueOf(fid));
        params.put("ismc", "0");
        params.put("state", "-1");
        params.put("page", "1");
        // Page 1 with size 1 asks for a single record, which matches CheckLogPresenter passing on
        // only the first entry of the reply.
        params.put("size", "1");

        // The sign covers this exact JSON string, so the same string must be sent unchanged
        // alongside it.
        String paramJson = JsonUtils.mapToJson(params);
        String timestamp = DateUtils.currentTimestampString();
        // Lowercased before use; the parameter string then takes the form method name,
        // queryParams, timestamp, "&sign=" and the sign.
        String sign = SystemUtils.buildSignParams(paramJson, timestamp).toLowerCase();
        String parameters = "findFacilitieCheckLogs"
                + ApiConfig.queryParams
                + timestamp
                + "&sign="
                + sign;
        checkLogPresenter.requestCheckLog(paramJson, parameters);
    }

    /**
     * Sends only the facility id; the answer arrives through onGetFacilities or onError.
     */
    public void getFacilities(long fid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("fid", String.valueOf(fid));

        String paramJson = JsonUtils.mapToJson(params);
        String timestamp = DateUtils.currentTimestampString();
        String sign = SystemUtils.buildSignParams(paramJson, timestamp).toLowerCase();
        String parameters = "getFacilitie"
                + ApiConfig.queryParams
                + timestamp
                + "&sign="
                + sign;
        detailPresenter.requestFacilities(paramJson, parameters);
    }

    /**
     * Sends each item's id and state together with the facility fields and the current user's ids,
     * plus image files taken from imgPaths; a null or empty items list yields an empty items
     * array.
     */
    public void uploadCheckLog(Facilities facilities, List<PicBean> imgPaths) {
        JSONArray items = new JSONArray();
        FacilitiesItem item;
        if (facilities.getItems() != null && facilities.getItems().size() > 0) {
            for (int i = 0; i < facilities.getItems().size(); i++) {
                JSONObject item_parame = new JSONObject();
                try {
                    item = facilities.getItems().get(i);
                    item_parame.put("id", item.getId());
                    item_parame.put("state", item.getState());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Appended even after a failed put, so items keeps one entry per facility item,
                // possibly only partly filled.
                items.put(item_parame);
            }
        }

        List<File> images = new ArrayList<>();
        if (imgPaths != null && imgPaths.size() > 0) {
            for (int i = 0; i < imgPaths.size(); i++) {
                // Null entries and blank urls are skipped; each remaining url is used directly as
                // a local file path.
                if (imgPaths.get(i) != null && !TextUtils.isEmpty(imgPaths.get(i).url)) {
                    LogUtil.error("图片url地址 -------------- > " + TextUtils.isEmpty(imgPaths.get(i).url));
                    images.add(new File(imgPaths.get(i).url));
                }
            }
        }

        JSONObject params = new JSONObject();
        try {
            // The punitId and uid come from the app's current user, not from the facility.
            UserBean user = App.getInstance().getCurrentUser();
            params.put("punitId", user.getPunitId());
            params.put("uid", user.getPmuid());
            params.put("fid", facilities.getId());
            params.put("ftName", facilities.getFtName());
            params.put("remark", facilities.getRemark());
            params.put("items", items);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other two requests, this body nests the items array, so it is built as a
        // JSONObject and its toString output is what gets signed.
        String paramJson = params.toString();
        String timestamp = DateUtils.currentTimestampString();
        String sign = SystemUtils.buildSignParams(paramJson, timestamp).toLowerCase();
        String parameters = "uploadFacilitieCheckLog"
                + ApiConfig.queryParams
                + timestamp
                + "&sign="
                + sign;
        // The images travel as files next to the signed JSON.
        uploadPresenter.requestUpload(paramJson, parameters, images);
    }
}
