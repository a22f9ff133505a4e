/*
 * Holds the detail of one repair request: the creation time, the state and type codes, the staff
 * name and mobile, the content, a contact phone, a state label, and lists of PicBean and MsgBean
 * entries. The two lists start as empty ArrayLists, so callers can iterate over them without a
 * null check. The setters, however, replace a list with whatever is passed, including null.
 * Because the class implements Serializable, instances can be passed through Java serialization.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairDetail implements Serializable {
    private long repairCreateDate;
    /**
     * repairState is an int code, and stateStr is kept separately; nothing here derives one from
     * the other.
     */
    private int repairState;
    private int repairType;
    private String pmName;
    private String pmMobile;
    private String repairContent;
    private String ruTel;
    private String stateStr;
    /**
     * getImgs and getMsgs return these same list objects, so anything a caller adds or removes
     * shows up in this bean.
     */
    private List<PicBean> imgs = new ArrayList<>();
    private List<MsgBean> msgs = new ArrayList<>();

    public List<PicBean> getImgs() {
        return imgs;
    }

    public List<MsgBean> getMsgs() {
        return msgs;
    }

    public String getPmMobile() {
        return pmMobile;
    }

    public String getPmName() {
        return pmName;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public long getRepairCreateDate() {
        return repairCreateDate;
    }

    public int getRepairState() {
        return repairState;
    }

    public int getRepairType() {
        return repairType;
    }

    public String getRuTel() {
        return ruTel;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setImgs(List<PicBean> imgs) {
        this.imgs = imgs;
    }

    public void setMsgs(List<MsgBean> msgs) {
        this.msgs = msgs;
    }


    public void setPmMobile(String pmMobile) {
        this.pmMobile = pmMobile;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public void setRepairCreateDate(long repairCreateDate) {
        this.repairCreateDate = repairCreateDate;
    }

    public void setRepairState(int repairState) {
        this.repairState = repairState;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public void setRuTel(String ruTel) {
        this.ruTel = ruTel;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
}
