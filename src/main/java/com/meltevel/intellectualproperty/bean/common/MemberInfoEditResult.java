/*
 * Collects the optional extra fields entered in the member info edit dialog into one serializable
 * value: code-based choices, id-based choices, and free-text dates and names. Nothing here
 * enforces the unselected markers, so the object holds whatever the dialog wrote.
 */
package com.meltevel.intellectualproperty.bean.common;

import java.io.Serializable;

/**
 * 成员资料编辑框填写的扩展信息：未选的编码为 ""，未选的 id 为 -1
 */
public class MemberInfoEditResult implements Serializable {

    /**
     * Code fields hold option codes, matching PeopleAttr entries submitted by code. An unselected
     * choice is the empty string, but a field that was never set is null.
     */
    private String nationalityCode;
    private String nationCode;
    private String birthPlace;
    private String dateOfBirth;
    /**
     * Id-based choices use -1 for unselected, yet an int field that was never set stays 0, so 0
     * and -1 must not be confused.
     */
    private int houseType;
    /**
     * Dates and times are kept as text; this class imposes no format on them.
     */
    private String checkInTime;
    private int peopleCategory;
    /**
     * houseSepState is a String code, unlike houseType and peopleCategory, because that attribute
     * is submitted by code.
     */
    private String houseSepState;
    private String comeTime;
    private String visaValidPeriod;
    private String engLastName;
    private String engName;

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getPeopleCategory() {
        return peopleCategory;
    }

    public void setPeopleCategory(int peopleCategory) {
        this.peopleCategory = peopleCategory;
    }

    public String getHouseSepState() {
        return houseSepState;
    }

    public void setHouseSepState(String houseSepState) {
        this.houseSepState = houseSepState;
    }

    public String getComeTime() {
        return comeTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
    }

    public String getVisaValidPeriod() {
        return visaValidPeriod;
    }

    public void setVisaValidPeriod(String visaValidPeriod) {
        this.visaValidPeriod = visaValidPeriod;
    }

    public String getEngLastName() {
        return engLastName;
    }

    public void setEngLastName(String engLastName) {
        this.engLastName = engLastName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }
}
