/*
 * Registers a person and uploads a face picture, both through one FacePicRequest that reports to
 * the PeopleRegView stored through setValue. regPeople turns a ManagerMemberBean into a JSON body
 * with an optional dchList, signs it and sends it in mode 0. uploadFacePic signs the map fields
 * and sends them with the file in mode 1. Both share one request object whose mode decides how a
 * reply is handled, so a second call started before the first reply comes back changes how that
 * reply is read.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;
import android.text.TextUtils;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员新增接口
 */
public class PeopleRegPresenter extends ValueHolder<PeopleRegView> {

    private FacePicRequest faceRequest;

    public PeopleRegPresenter(Context context, PeopleRegView view) {
        setValue(view);
        faceRequest = new FacePicRequest(context, value);
    }

    public void regPeople(ManagerMemberBean peo) {
        // Fields are put one by one. If a put throws, the trace is printed and the rest of the
        // fields are skipped, but the call still goes ahead with whatever was added.
        JSONObject body = new JSONObject();
        try {

            body.put("punitId", peo.getPunitId());
            body.put("pmuid", peo.getPmuid());
            body.put("buId", peo.getBuId());
            body.put("burId", peo.getBurId());
            body.put("name", peo.getName());
            body.put("gender", peo.getGender());
            body.put("idCard", peo.getIdCard());
            body.put("mobile", peo.getMobile());
            body.put("type", peo.getType());
            body.put("isAdmin", peo.getIsAdmin());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        // dchList is added only when the auth list has entries; for a null or empty list the body
        // has no dchList key.
        if(peo.getAuthList() != null && peo.getAuthList().size() > 0){
            for(int i = 0; i < peo.getAuthList().size(); i++){
                JSONObject obj = new JSONObject();
                try {
                    // Each entry gets dchId and fnums only when they are non-empty, so an entry
                    // with both empty becomes {} in the array.
                    if (!TextUtils.isEmpty(peo.getAuthList().get(i).getDchId()))
                        obj.put("dchId", peo.getAuthList().get(i).getDchId());
                    if (!TextUtils.isEmpty(peo.getAuthList().get(i).getFnums()))
                        obj.put("fnums", peo.getAuthList().get(i).getFnums());
                    // The same array is put on every pass. Later array.put calls still show in body,
                    // since body holds that instance.
                    body.put("dchList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // obj is appended even if a put above threw, so the array keeps one element for
                // each auth entry.
                array.put(obj);
            }
        }

        String params = body.toString();
        UrlUtils.urlEncode(params);
        //时间戳，上传数据时传，这里传现在的时间戳即可
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        //访问方法名+时间戳+sign
        String method = "regPeople" + ApiConfig.queryParams +
                timestamp + "&sign=" + sign;
        // The mode is set right before sending, because FacePicRequest reads it when the reply
        // arrives.
        faceRequest.setMode(0);
        faceRequest.postRequest(params, method);

    }

    public void uploadFacePic(Map<String, String> map, File file) {
        String params = JsonUtils.mapToJson(map);
        UrlUtils.urlEncode(params);
        //时间戳，上传数据时传，这里传现在的时间戳即可
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(params, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        //访问方法名+时间戳+sign
        String method = "uploadFacePic" + ApiConfig.queryParams +
                timestamp + "&sign=" + sign;
        // Mode 1 makes the reply get read for picState instead of being passed on raw.
        faceRequest.setMode(1);
        faceRequest.uploadFile(params, method, file);

    }
}
