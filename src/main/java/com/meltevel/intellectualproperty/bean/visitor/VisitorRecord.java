/*
 * Holds one visitor authorization record: visitor details, dates, allowed door channels and
 * creator. Its logic maps state to a void check and createType to source text, and getFromTypeStr
 * reuses the same mapping.
 */
package com.meltevel.intellectualproperty.bean.visitor;

import java.io.Serializable;
import java.util.List;

/**
 * 访客记录（getAuthList）：state 1 为已作废；createType 为登记来源
 */
public class VisitorRecord implements Serializable {

    private int id;
    /**
     * punitId and unitName are set independently, and nothing here keeps them consistent.
     */
    private int punitId;
    private String unitName;
    private String vname;
    private String vmobile;
    private String vtype;
    private String vplateNum;
    private String pname;
    private String hinfo;
    /**
     * peopleNum and validCount are plain ints that stay 0 when absent.
     */
    private int peopleNum;
    private String faceImg;
    private String code;
    private String note;
    private String createName;
    /**
     * Read by getCreateTypeStr. Values outside 1 to 3 have no label.
     */
    private int createType;
    /**
     * createDate, beginDate and validDate are longs stored as received. No method here formats or
     * compares them.
     */
    private long createDate;
    private long beginDate;
    private long validDate;
    private int validCount;
    /**
     * Only 1 counts as voided in isInvalid; 0 and other values read as still valid.
     */
    private int state;
    /**
     * May be null when no channels are set. The getter returns the stored list itself, so changes
     * made through it show in this record.
     */
    private List<VisitorRecordChannel> channelList;

    /**
     * Reflects only the void state. It ignores validDate and validCount, so an expired record
     * still returns false here.
     */
    public boolean isInvalid() {
        return state == 1;
    }

    public String getCreateTypeStr() {
        // Returns the empty string rather than null for any value outside 1 to 3, including an
        // unset 0, so callers can set the result on a view without a null check.
        switch (createType) {
            case 1:
                return "物业登记";
            case 2:
                return "业主邀请";
            case 3:
                return "访客预约";
            default:
                return "";
        }
    }

    /**
     * 列表上显示的来源，同 getCreateTypeStr
     */
    public String getFromTypeStr() {
        // Delegates, so both names always give the same text. Changing the mapping in
        // getCreateTypeStr changes both.
        return getCreateTypeStr();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPunitId() {
        return punitId;
    }

    public void setPunitId(int punitId) {
        this.punitId = punitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVmobile() {
        return vmobile;
    }

    public void setVmobile(String vmobile) {
        this.vmobile = vmobile;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public String getVplateNum() {
        return vplateNum;
    }

    public void setVplateNum(String vplateNum) {
        this.vplateNum = vplateNum;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getHinfo() {
        return hinfo;
    }

    public void setHinfo(String hinfo) {
        this.hinfo = hinfo;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getValidDate() {
        return validDate;
    }

    public void setValidDate(long validDate) {
        this.validDate = validDate;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<VisitorRecordChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<VisitorRecordChannel> channelList) {
        this.channelList = channelList;
    }
}
