/*
 * Enumerates the eight person-attribute kinds, pairing each server type code from 1 to 8 with the
 * prompt shown when choosing it. Accessors expose both, and there is no reverse lookup.
 */
package com.meltevel.intellectualproperty.bean.common;

/**
 * 人员属性的种类：val 为 getPeopleAttrTypeList 的 type 参数，hint 为选择框标题
 */
public enum PeopleAttrType {
    PeopleType(1, "请选择人员类型"),
    Gender(2, "请选择性别"),
    CardType(3, "请选择证件类型"),
    Nationality(4, "请选择国籍"),
    Nation(5, "请选择民族"),
    HouseType(6, "请选择房屋类型"),
    PeopleCategory(7, "请选择人员类别"),
    HouseSepState(8, "请选择人户分离状态");

    private int val;
    private String hint;

    PeopleAttrType(int val, String hint) {
        this.val = val;
        this.hint = hint;
    }

    public int getVal() {
        return val;
    }

    public String getHint() {
        return hint;
    }
}
