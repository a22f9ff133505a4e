/*
 * Builds the request maps for resident operations and hands each one to RequestSender under a
 * server action name: delete, fetch one, page through a room's list, register, update, and upload
 * a face photo. Every method fills a fresh HashMap and ends in a single postMap or postFile call,
 * so results arrive only through the given callback. The full register and update methods follow
 * one rule set, in which -1 marks an unset number, an empty string marks an unset text field, and
 * both are left out. The basic variants take gender and type as strings and send them without that
 * filter, except that registerPeopleBasic drops an empty type.
 */
package com.meltevel.intellectualproperty.presenter.people.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description 住户管理</p>
 */

public class PeopleModel extends RequestSender {
    /**
     * Created lazily by getInstance, which checks for null both outside and inside the class lock,
     * so the lock is taken only while the field is still null.
     */
    private static PeopleModel instance;
    public static PeopleModel getInstance(){
        if(instance == null){
            synchronized (PeopleModel.class){
                if(instance == null){
                    instance = new PeopleModel();
                }
            }
        }
        return instance;
    }

    /**
     * 删除住户
     */
    public void deletePeople(Context context, String punitId, String pmuid, int peopleId, ApiClient.RequestCallback callback) {
        // Posted under deletePeopleById; unlike getPeopleById and getPeopleList, this call also
        // carries pmuid.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("peopleId", peopleId);
        postMap(context, "deletePeopleById", params, callback);
    }

    /**
     * Fetches one person by peopleId within punitId; no pmuid is sent, unlike delete, register and
     * update.
     */
    public void getPeopleById(Context context, String punitId,  int peopleId, ApiClient.RequestCallback callback){
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("peopleId", peopleId);
        postMap(context, "getPeopleById", params, callback);
    }

    /**
     * 住户列表查询
     */
    public void getPeopleList(Context context, String punitId,  int burId, int pageNo, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("burId", burId);
        // The key is pageNum although the parameter is pageNo; the value is passed on as given,
        // with no bounds check here.
        params.put("pageNum", pageNo);
        postMap(context, "getPeopleList", params, callback);
    }

    /**
     * 注册住户，值为 -1 的数字参数和空字符串参数不提交
     */
    public void registerPeople(Context context,
                               String punitId,
                               String pmuid,
                               String buId,
                               String burId,
                               String name,
                               int type,
                               String mobile,
                               boolean openDoorPush,
                               String idCard,
                               int cardType,
                               int gender,
                               String nationCode,
                               String nationalityCode,
                               String birthPlace,
                               String dateOfBirth,
                               int houseType,
                               String checkInTime,
                               int pcategory,
                               String houseSepState,
                               String comeTime,
                               String engLastName,
                               String engName,
                               String visaValidPeriod,
                               int isAdmin,
                               List<AuthBean> dchList,
                               ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("buId", buId);
        params.put("burId", burId);
        // type, cardType and isAdmin are always sent, even when -1; only gender, houseType and
        // pcategory treat -1 as "leave out".
        params.put("type", type);
        params.put("name", name);
        params.put("mobile", mobile);
        // The boolean is sent as a number; for example, openDoorPush true puts 1 in the map and
        // false puts 0.
        params.put("openDoorPush", openDoorPush ? 1 : 0);
        // idCard and mobile are always put, even when empty or null, unlike the optional strings
        // below.
        params.put("idCard", idCard);
        params.put("cardType", cardType);
        params.put("isAdmin", isAdmin);
        // Serializes the AuthBean list to JSON text and parses it back, so the map holds a
        // fastjson JSONArray of plain JSON objects rather than the beans themselves.
        params.put("dchList", JSON.parseArray(JSON.toJSONString(dchList)));

        // Example: gender -1 leaves the key out entirely, while gender 0 is sent as 0.
        if(gender != -1){
            params.put("gender", gender);
        }
        if(houseType != -1){
            params.put("houseType", houseType);
        }
        if(pcategory != -1){
            params.put("pcategory", pcategory);
        }
        // Empty strings per StringUtils.isEmpty are left out rather than sent blank.
        if(!StringUtils.isEmpty(nationCode)){
            params.put("nationCode", nationCode);
        }
        if(!StringUtils.isEmpty(nationalityCode)){
            params.put("nationalityCode", nationalityCode);
        }
        if(!StringUtils.isEmpty(birthPlace)){
            params.put("birthPlace", birthPlace);
        }
        if(!StringUtils.isEmpty(dateOfBirth)){
            params.put("dateOfBirth", dateOfBirth);
        }
        if(!StringUtils.isEmpty(checkInTime)){
            params.put("checkInTime", checkInTime);
        }
        if(!StringUtils.isEmpty(houseSepState)){
            params.put("houseSepState", houseSepState);
        }
        if(!StringUtils.isEmpty(comeTime)){
            params.put("comeTime", comeTime);
        }
        if(!StringUtils.isEmpty(engLastName)){
            params.put("engLastName", engLastName);
        }
        if(!StringUtils.isEmpty(engName)){
            params.put("engName", engName);
        }
        if(!StringUtils.isEmpty(visaValidPeriod)){
            params.put("visaValidPeriod", visaValidPeriod);
        }

        // Uses the same action name as registerPeopleBasic; the two differ only in which keys they
        // fill.
        postMap(context, "regPeople", params, callback);
    }

    /**
     * 简洁版注册
     */
    public void registerPeopleBasic(Context context, String punitId,  String pmuid, String buId, String burId, String name, String gender, String idCard, String mobile, String type, int isAdmin, List<AuthBean> dchList, ApiClient.RequestCallback callback){
        // Sends gender and type as the strings given; only type is dropped when empty, so gender
        // is sent even when it is empty.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("buId", buId);
        params.put("burId", burId);
        params.put("name", name);
        params.put("gender", gender);
        params.put("idCard", idCard);
        params.put("mobile", mobile);
        if(StringUtils.isNotEmpty(type)){
            params.put("type", type);
        }
        params.put("isAdmin", isAdmin);
        params.put("dchList", JSON.parseArray(JSON.toJSONString(dchList)));
        postMap(context, "regPeople", params, callback);
    }

    /**
     * Mirrors registerPeople with peopleId added and posts to updatePeopleById, leaving out -1
     * numbers and empty strings by the same rules.
     */
    public void updatePeople(Context context, Integer peopleId, String punitId, String pmuid, String buId, String burId, String name, int type, String mobile, boolean openDoorPush, String idCard, int cardType, int gender, String nationCode, String nationalityCode, String birthPlace, String dateOfBirth, int houseType, String checkInTime, int pcategory, String houseSepState, String comeTime, String engLastName, String engName, String visaValidPeriod, int isAdmin, List<AuthBean> dchList, ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // peopleId is boxed; a null value goes into the map as a null entry rather than being
        // skipped.
        params.put("peopleId", peopleId);
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("buId", buId);
        params.put("burId", burId);
        params.put("type", type);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("openDoorPush", openDoorPush ? 1 : 0);
        params.put("idCard", idCard);
        params.put("cardType", cardType);
        params.put("isAdmin", isAdmin);
        params.put("dchList", JSON.parseArray(JSON.toJSONString(dchList)));
        if(gender != -1){
            params.put("gender", gender);
        }
        if(houseType != -1){
            params.put("houseType", houseType);
        }
        if(pcategory != -1){
            params.put("pcategory", pcategory);
        }
        if(!StringUtils.isEmpty(nationCode)){
            params.put("nationCode", nationCode);
        }
        if(!StringUtils.isEmpty(nationalityCode)){
            params.put("nationalityCode", nationalityCode);
        }
        if(!StringUtils.isEmpty(birthPlace)){
            params.put("birthPlace", birthPlace);
        }
        if(!StringUtils.isEmpty(dateOfBirth)){
            params.put("dateOfBirth", dateOfBirth);
        }
        if(!StringUtils.isEmpty(checkInTime)){
            params.put("checkInTime", checkInTime);
        }
        if(!StringUtils.isEmpty(houseSepState)){
            params.put("houseSepState", houseSepState);
        }
        if(!StringUtils.isEmpty(comeTime)){
            params.put("comeTime", comeTime);
        }
        if(!StringUtils.isEmpty(engLastName)){
            params.put("engLastName", engLastName);
        }
        if(!StringUtils.isEmpty(engName)){
            params.put("engName", engName);
        }
        if(!StringUtils.isEmpty(visaValidPeriod)){
            params.put("visaValidPeriod", visaValidPeriod);
        }
        postMap(context, "updatePeopleById", params, callback);
    }

    /**
     * 更新住户信息
     */
    public void updatePeopleBasic(Context context, String punitId, String pmuid, String buId, String burId, Integer peopleId, String name, String gender, String idCard, String mobile, String type, int isAdmin, List<AuthBean> dchList, ApiClient.RequestCallback callback){
        // Unlike registerPeopleBasic, this method always sends type, even when it is empty or
        // null.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("buId", buId);
        params.put("burId", burId);
        params.put("peopleId", peopleId);
        params.put("name", name);
        params.put("gender", gender);
        params.put("idCard", idCard);
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("isAdmin", isAdmin);
        params.put("dchList", JSON.parseArray(JSON.toJSONString(dchList)));

        postMap(context, "updatePeopleById", params, callback);
    }

    /**
     * 上传人脸照片
     */
    public void uploadFacePic(Context context, String punitId, String pmuid, Integer peopleId, File file, ApiClient.RequestCallback callback){
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("peopleId", peopleId);
        // Sends the map as form fields with the file attached under the field name "file" and
        // typed as image/png, whatever the file's actual format.
        postFile(context, "uploadFacePic", params,file, "file", "image/png", false, callback);
    }
}
