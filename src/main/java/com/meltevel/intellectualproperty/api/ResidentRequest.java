/*
 * Gathers resident-registration calls and the lookups their forms need: reading and updating a
 * registration, door and park channels, required form fields, people attribute types, property
 * managers, building units and rooms, and opening a road gate. Each method builds a new HashMap
 * and passes it with a fixed endpoint name and the caller's callback to postMap inherited from
 * RequestSender. No state is kept between calls besides the instance from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ResidentRequest extends RequestSender {
    private static ResidentRequest instance;

    public static ResidentRequest getInstance() {
        if (instance == null) {
            synchronized (ResidentRequest.class) {
                if (instance == null) {
                    instance = new ResidentRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 更新居民登记
     */
    public void updatePeopleRegApplication(Context context, int id, String pmuid, String burId, String pname, int type, String mobile,
                                           String idCard, int cardType, int gender, String nationCode, String nationalityCode,
                                           String birthPlace, String dateOfBirth, int houseType, String checkInTime,
                                           int pcategory, String houseSepState, String comeTime, String engLastName,
                                           String engName, String visaValidPeriod,
                                           ApiClient.RequestCallback callback) {
        // id, pmuid, burId, type, pname, mobile, idCard and cardType are always put in the map;
        // punitId is not part of this update, though getPeopleRegApplication needs it to read the
        // record back.
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("id", id);
        params.put("burId", burId);
        params.put("type", type);
        params.put("pname", pname);
        params.put("mobile", mobile);
        params.put("idCard", idCard);
        params.put("cardType", cardType);
        // For gender, houseType and pcategory, -1 means not set: with gender -1 the key is left
        // out, while 0 or any other value is sent.
        if (gender != -1)
            params.put("gender", gender);
        if (houseType != -1)
            params.put("houseType", houseType);
        if (pcategory != -1)
            params.put("pcategory", pcategory);
        // Each optional string below is added only when StringUtils.isEmpty reports it non-empty,
        // so a blank field is omitted from the map rather than sent as an empty value.
        if (!StringUtils.isEmpty(nationCode))
            params.put("nationCode", nationCode);
        if (!StringUtils.isEmpty(nationalityCode))
            params.put("nationalityCode", nationalityCode);
        if (!StringUtils.isEmpty(birthPlace))
            params.put("birthPlace", birthPlace);
        if (!StringUtils.isEmpty(dateOfBirth))
            params.put("dateOfBirth", dateOfBirth);
        if (!StringUtils.isEmpty(checkInTime))
            params.put("checkInTime", checkInTime);
        if (!StringUtils.isEmpty(houseSepState))
            params.put("houseSepState", houseSepState);
        if (!StringUtils.isEmpty(comeTime))
            params.put("comeTime", comeTime);
        if (!StringUtils.isEmpty(engLastName))
            params.put("engLastName", engLastName);
        if (!StringUtils.isEmpty(engName))
            params.put("engName", engName);
        if (!StringUtils.isEmpty(visaValidPeriod))
            params.put("visaValidPeriod", visaValidPeriod);
        postMap(context, "updatePeopleRegApplicationById", params, callback);
    }

    public void getPeopleRegApplication(Context context, String punitId, int id, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("id", id);
        postMap(context, "findPeopleRegApplicationById", params, callback);
    }

    public void getDoorChannels(Context context, int buId, int bueId, String punitId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("buId", buId);
        // With bueId -1 the entrance id is left out, so only buId and punitId are sent.
        if (bueId != -1)
            params.put("bueId", bueId);
        params.put("punitId", punitId);
        postMap(context, "getDoorChannelList", params, callback);
    }

    public void getFormRequiredFields(Context context, String punitId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // The form type is fixed at 1, so this always asks for the required fields of the same
        // form type.
        params.put("type", 1);
        postMap(context, "getFormRequiredFields", params, callback);
    }

    public void getParkChannels(Context context, String punitId, String cname, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        if (StringUtils.isNotEmpty(cname))
            params.put("cname", cname);
        postMap(context, "getParkChannelList", params, callback);
    }

    public void getPeopleAttrTypes(Context context, String punitId, PeopleAttrType type, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // PeopleAttrType is sent as its getVal() value, not as the enum itself.
        params.put("type", type.getVal());
        postMap(context, "getPeopleAttrTypeList", params, callback);
    }

    public void getPmList(Context context, String punitId, String pmuid, String name, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        if (!StringUtils.isEmpty(name))
            params.put("name", name);
        postMap(context, "getPMList", params, callback);
    }

    public void getBuUnits(Context context, String punitId, String name, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // The name filter is sent under "name" here, while UnitRequest.getBuUnits posts to the
        // same getBUnitList endpoint with "buName"; the two keys are not interchangeable.
        if (StringUtils.isNotEmpty(name))
            params.put("name", name);
        postMap(context, "getBUnitList", params, callback);
    }

    public void getBuRooms(Context context, String punitId, String buId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // buId is taken as a String here, whereas UnitRequest.getBuRoomsByUnit sends it as an int
        // to the same getBURoomList endpoint and also supports entrance and name filters.
        params.put("buId", buId);
        postMap(context, "getBURoomList", params, callback);
    }

    public void openRoadGate(Context context, String punitId, int channelId, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        // Only the punitId and the channel id are sent; no pmuid goes with the gate-opening
        // request.
        params.put("channelId", channelId);
        postMap(context, "openRoadGate", params, callback);
    }
}
