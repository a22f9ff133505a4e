/*
 * Serializable description of one device model. It has the same name, introduction and image
 * fields as its parent GuardTypeInfo but no further nesting.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 门禁型号
 */
public class GuradDetailInfo implements Serializable {

    private String name;
    private String introduce;
    /**
     * The image location is held as a string, and its format is not checked here.
     */
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
