/*
 * Represents one selectable person-attribute option plus its display name. Each option is built
 * with either an int id or a string code, depending on how that attribute is submitted. Two
 * factories give the default nationality and nation.
 */
package com.meltevel.intellectualproperty.bean.common;

import java.io.Serializable;

/**
 * 人员属性选项（getPeopleAttrTypeList）：有的以 id 提交，有的（国籍、民族、人户分离）以 code 提交
 */
public class PeopleAttr implements Serializable {

    private int id;
    private String code;
    private String name;

    public PeopleAttr() {
    }

    public PeopleAttr(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Code-based options leave id at 0, and id-based ones leave code null, so read only the field
     * that the attribute kind uses.
     */
    public PeopleAttr(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** 默认国籍：中国 */
    public static PeopleAttr defaultOfNationality() {
        return new PeopleAttr("CHN", "中国");
    }

    /** 默认民族：汉族 */
    public static PeopleAttr defaultOfNation() {
        return new PeopleAttr("01", "汉族");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
