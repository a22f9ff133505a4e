/*
 * Holds the six string fields of a reservation check reply and builds them from JSON text through
 * get, which fills every field before returning; the remaining members are plain accessors.
 */
package com.meltevel.intellectualproperty.bo.visitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.LogUtils;

import java.io.Serializable;

public class CheckReservationBO implements Serializable {

    private String code;
    private String qrcodeMsg;
    private String qrcodeUrl;
    private String smsMsg;
    private String beginDate;
    private String validDate;

    /**
     * Parses json with fastjson and copies each of the six keys as a string. An absent key gives
     * "", and when parseObject returns null every field becomes "", while a key present with a
     * null value gives null. For example {"code":"1","smsMsg":"ok"} yields code "1", smsMsg "ok"
     * and "" for the other four. A parse failure is logged and the method returns null, so callers
     * must check the result before reading fields.
     */
    public static CheckReservationBO get(String json) {
        try {
            CheckReservationBO result = new CheckReservationBO();
            JSONObject object = JSON.parseObject(json);
            result.setCode(object!=null&&object.containsKey("code") ? object.getString("code") : "");
            result.setQrcodeMsg(object!=null&&object.containsKey("qrcodeMsg") ? object.getString("qrcodeMsg") : "");
            result.setQrcodeUrl(object!=null&&object.containsKey("qrcodeUrl") ? object.getString("qrcodeUrl") : "");
            result.setSmsMsg(object!=null&&object.containsKey("smsMsg") ? object.getString("smsMsg") : "");
            result.setBeginDate(object!=null&&object.containsKey("beginDate") ? object.getString("beginDate") : "");
            result.setValidDate(object!=null&&object.containsKey("validDate") ? object.getString("validDate") : "");
            return result;
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
        return null;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getCode() {
        return code;
    }

    public String getQrcodeMsg() {
        return qrcodeMsg;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getSmsMsg() {
        return smsMsg;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setQrcodeMsg(String qrcodeMsg) {
        this.qrcodeMsg = qrcodeMsg;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void setSmsMsg(String smsMsg) {
        this.smsMsg = smsMsg;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
