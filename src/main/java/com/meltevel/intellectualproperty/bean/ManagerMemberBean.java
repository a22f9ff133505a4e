/*
 * Serializable record of one household member. It covers identity, contact, room placement,
 * demographic details, the face image and door-access settings. Most coded fields come in pairs: a
 * code, held as an int or as numeric text, plus a display string. The class does nothing to keep a
 * pair in step, so an edit must set both. authList holds the member's grants as AuthBean entries.
 * Every method is a plain getter or setter.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋成员（住户）：gender、type 为数字文本，xxxStr 为对应的名称；imageTempEmpty 标记本次编辑删除了人脸
 */
public class ManagerMemberBean implements Serializable {

    /**
     * id is an int, but punitId and pmuid are strings, so comparing them with numeric ids needs a
     * conversion.
     */
    private int id;
    private String punitId;
    private String pmuid;
    private String name;
    private String mobile;
    private String idCard;
    /**
     * Numeric text such as "1" rather than an int. Compare it with equals, not ==.
     */
    private String gender;
    private String genderStr;
    /**
     * cardType is an int, while gender and type are strings, so the code fields do not share one
     * value type.
     */
    private int cardType;
    private String cardTypeStr;
    /**
     * typeStr holds the display name for this code and must be updated whenever type changes.
     */
    private String type;
    private String typeStr;
    /**
     * Each id here travels with a name. Changing one without the other leaves what is shown out of
     * step with the id.
     */
    private String buId;
    private String buName;
    private String burId;
    private String burName;
    private String hinfo;
    /**
     * A blank faceImg alone does not mark a removal; imageTempEmpty is the field that records that
     * the face was deleted during this edit.
     */
    private String faceImg;
    private String picState;
    /**
     * An int flag, while openDoorPush below is a boolean, so the two flags are read differently.
     */
    private int isAdmin;
    /**
     * A boolean, so a new instance starts with it false.
     */
    private boolean openDoorPush;
    /**
     * nationCode/nation and nationalityCode/nationality are each two independent strings, and
     * nothing links a code to its name.
     */
    private String nationCode;
    private String nation;
    private String nationalityCode;
    private String nationality;
    private String birthPlace;
    /**
     * Dates here, including checkInTime, comeTime and visaValidPeriod, are strings rather than
     * longs, so their format is whatever the code that fills them writes.
     */
    private String dateOfBirth;
    /**
     * houseType and pcategory are int codes with matching Str names, while houseSepState pairs a
     * string code with its Str name.
     */
    private int houseType;
    private String houseTypeStr;
    private String checkInTime;
    private int pcategory;
    private String pcategoryStr;
    private String houseSepState;
    private String houseSepStateStr;
    private String comeTime;
    /**
     * engLastName and engName are kept apart, and this class never joins them.
     */
    private String engLastName;
    private String engName;
    private String visaValidPeriod;
    /**
     * Null until set, so readers must handle both null and an empty list.
     */
    private List<AuthBean> authList;
    /**
     * Starts false. The field is not transient, so it is written when the object is serialized.
     */
    private boolean imageTempEmpty;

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

    public String getPmuid() {
        return pmuid;
    }

    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getBuId() {
        return buId;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getBurId() {
        return burId;
    }

    public void setBurId(String burId) {
        this.burId = burId;
    }

    public String getBurName() {
        return burName;
    }

    public void setBurName(String burName) {
        this.burName = burName;
    }

    public String getHinfo() {
        return hinfo;
    }

    public void setHinfo(String hinfo) {
        this.hinfo = hinfo;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getPicState() {
        return picState;
    }

    public void setPicState(String picState) {
        this.picState = picState;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isOpenDoorPush() {
        return openDoorPush;
    }

    public void setOpenDoorPush(boolean openDoorPush) {
        this.openDoorPush = openDoorPush;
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

    public List<AuthBean> getAuthList() {
        return authList;
    }

    public void setAuthList(List<AuthBean> authList) {
        // Keeps the reference it is given, so later changes to the caller's list show through this
        // field.
        this.authList = authList;
    }

    public boolean isImageTempEmpty() {
        return imageTempEmpty;
    }

    public void setImageTempEmpty(boolean imageTempEmpty) {
        // Setting this to true does not clear faceImg; the two fields are written independently.
        this.imageTempEmpty = imageTempEmpty;
    }
}
