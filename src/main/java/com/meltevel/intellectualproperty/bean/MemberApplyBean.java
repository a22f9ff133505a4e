/*
 * Serializable record of one member registration request. It carries the applicant's identity,
 * room, demographic and face data, much like ManagerMemberBean, plus the request's source, status,
 * remark and creation time. getStatusStr is the only method with logic: it turns the numeric
 * status into a label. Every other member is a plain getter or setter. Some field types differ
 * from ManagerMemberBean: type is an int here, burId is a long, and there is no authList. Values
 * therefore cannot be copied across without conversion.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 成员注册申请（findHolderRegApplicationList）：status 0 待审核，1 已通过，2 未通过；createDate 为秒
 */
public class MemberApplyBean implements Serializable {

    private int id;
    private String punitId;
    private String unitName;
    /**
     * A long here, while ManagerMemberBean keeps burId as a string.
     */
    private long burId;
    private String buName;
    private String burName;
    private String name;
    private String mobile;
    private String idCard;
    private String gender;
    private String genderStr;
    private int cardType;
    private String cardTypeStr;
    /**
     * An int here, while ManagerMemberBean's type is a string, so moving an applicant into a
     * member needs a conversion such as String.valueOf.
     */
    private int type;
    private String typeStr;
    private String nationCode;
    private String nation;
    private String nationalityCode;
    private String nationality;
    private String birthPlace;
    /**
     * Dates other than createDate are strings, so createDate is the only one that needs the
     * seconds-to-milliseconds step.
     */
    private String dateOfBirth;
    private int houseType;
    private String houseTypeStr;
    private String checkInTime;
    private int pcategory;
    private String pcategoryStr;
    private String houseSepState;
    private String houseSepStateStr;
    private String comeTime;
    private String engLastName;
    private String engName;
    private String visaValidPeriod;
    /**
     * A string, as in ManagerMemberBean, but with no imageTempEmpty companion here.
     */
    private String faceImg;
    /**
     * To use this as Java milliseconds, multiply by 1000. For example, 1700000000 becomes
     * 1700000000000.
     */
    private long createDate;
    /**
     * fromTypeStr is set from outside; unlike status, no switch here derives its label.
     */
    private int fromType;
    private String fromTypeStr;
    /**
     * Drives getStatusStr. Values outside 0 to 2 have no label.
     */
    private int status;
    private String remark;

    /**
     * Derives the label from status on every call instead of keeping a status string field, so the
     * label always matches the current status.
     */
    public String getStatusStr() {
        // For example, status 1 gives "已通过", while status 3 or -1 falls to the default case.
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "已通过";
            case 2:
                return "未通过";
            default:
                // An unknown code gives an empty string, never null, so callers need no null
                // check.
                return "";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPunitId() {
        return punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public long getBurId() {
        return burId;
    }

    public void setBurId(long burId) {
        this.burId = burId;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getBurName() {
        return burName;
    }

    public void setBurName(String burName) {
        this.burName = burName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGenderStr() {
        return genderStr;
    }

    public void setGenderStr(String genderStr) {
        this.genderStr = genderStr;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeStr() {
        return cardTypeStr;
    }

    public void setCardTypeStr(String cardTypeStr) {
        this.cardTypeStr = cardTypeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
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

    public String getHouseTypeStr() {
        return houseTypeStr;
    }

    public void setHouseTypeStr(String houseTypeStr) {
        this.houseTypeStr = houseTypeStr;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getPcategory() {
        return pcategory;
    }

    public void setPcategory(int pcategory) {
        this.pcategory = pcategory;
    }

    public String getPcategoryStr() {
        return pcategoryStr;
    }

    public void setPcategoryStr(String pcategoryStr) {
        this.pcategoryStr = pcategoryStr;
    }

    public String getHouseSepState() {
        return houseSepState;
    }

    public void setHouseSepState(String houseSepState) {
        this.houseSepState = houseSepState;
    }

    public String getHouseSepStateStr() {
        return houseSepStateStr;
    }

    public void setHouseSepStateStr(String houseSepStateStr) {
        this.houseSepStateStr = houseSepStateStr;
    }

    public String getComeTime() {
        return comeTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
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

    public String getVisaValidPeriod() {
        return visaValidPeriod;
    }

    public void setVisaValidPeriod(String visaValidPeriod) {
        this.visaValidPeriod = visaValidPeriod;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getFromTypeStr() {
        return fromTypeStr;
    }

    public void setFromTypeStr(String fromTypeStr) {
        this.fromTypeStr = fromTypeStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // The new status shows at once in getStatusStr, because no label is cached.
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
