/*
 * Holds the pass issued after a visitor is registered or a reservation is approved, with text for
 * the QR code, SMS and validity window. codeExists picks between the QR view and the plate view,
 * and getTime joins the two date strings into one range.
 */
package com.meltevel.intellectualproperty.bean.visitor;

import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.TimeUtils;

import java.io.Serializable;

/**
 * 访客登记 / 预约审核通过后的通行凭证：有通行码时显示二维码，否则显示车牌
 */
public class VisitorRecordResult implements Serializable {

    /**
     * Stored as given. Nothing here derives it from code or carPlate.
     */
    private boolean showRecord;
    private String carPlate;
    private String mobile;
    private String punitName;
    private String code;
    /**
     * The dates are strings, not timestamps, and are only reformatted when getTime runs.
     */
    private String beginDate;
    private String validDate;
    private String qrCodeMsg;
    private String qrCodeUrl;
    private String smsMsg;

    /**
     * Delegates the emptiness test to StringUtils.isEmpty, so the choice between code and plate
     * rests entirely on whether code holds text.
     */
    public boolean codeExists() {
        return !StringUtils.isEmpty(code);
    }

    /**
     * 有效期，如 "2020-01-01 08:00 至 2020-01-02 08:00"
     */
    public String getTime() {
        // Each bound is formatted separately by TimeUtils.formatTime and the two are joined with
        // 至. The output therefore depends on how that method handles a null or malformed date
        // string.
        return TimeUtils.formatTime(beginDate) + " 至 " + TimeUtils.formatTime(validDate);
    }

    public boolean isShowRecord() {
        return showRecord;
    }

    public void setShowRecord(boolean showRecord) {
        this.showRecord = showRecord;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPunitName() {
        return punitName;
    }

    public void setPunitName(String punitName) {
        this.punitName = punitName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getQRCodeMsg() {
        return qrCodeMsg;
    }

    public void setQRCodeMsg(String qrCodeMsg) {
        this.qrCodeMsg = qrCodeMsg;
    }

    public String getQRCodeUrl() {
        return qrCodeUrl;
    }

    public void setQRCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getSMSMsg() {
        return smsMsg;
    }

    public void setSMSMsg(String smsMsg) {
        this.smsMsg = smsMsg;
    }
}
