/*
 * Carries the result of checking one patrol point, plus a nested list of per-item results. Both
 * levels map an int state to Chinese status text, but they give different text for values other
 * than 1 and 2.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;
import java.util.List;

/**
 * 一个点的检查记录（getPatrolRecordDetail）：state 0 未检查，1 正常，2 异常
 */
public class PatrolMgRecord implements Serializable {

    private String pmuName;
    /**
     * Read by the three is-methods. With no value set it stays 0, which reads as not checked.
     */
    private int state;
    private String endTimeStr;
    private String remark;
    /**
     * May be null. No getter here substitutes an empty list.
     */
    private List<String> pics;
    private List<PatrolMgRecordItem> itemList;

    public boolean isNoCheck() {
        return state == 0;
    }

    public boolean isNormal() {
        return state == 1;
    }

    public boolean isAbNormal() {
        return state == 2;
    }

    /**
     * Tests 1, then 2, and lets everything else fall through, so 0 and an unknown value such as 3
     * both give 未检查.
     */
    public String getStateText() {
        return isNormal() ? "正常" : isAbNormal() ? "异常" : "未检查";
    }

    public String getPmuName() {
        return pmuName;
    }

    public void setPmuName(String pmuName) {
        this.pmuName = pmuName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<PatrolMgRecordItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<PatrolMgRecordItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * 检查事项的结果：state 1 正常，2 异常
     */
    public static class PatrolMgRecordItem implements Serializable {

        private String name;
        private String checkItem;
        private String textValue;
        /**
         * Unlike the outer record, 0 or any unknown value has no label at this level.
         */
        private int state;

        public boolean isNormal() {
        return state == 1;
    }

    public boolean isAbNormal() {
        return state == 2;
    }

    /**
     * Returns the empty string for any state other than 1 or 2, so an item row shows no status at
     * all rather than 未检查.
     */
    public String getStateText() {
        return isNormal() ? "正常" : isAbNormal() ? "异常" : "";
    }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCheckItem() {
            return checkItem;
        }

        public void setCheckItem(String checkItem) {
            this.checkItem = checkItem;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
