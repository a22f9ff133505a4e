/*
 * Serializable description of one access-control device type: its name, introduction and image,
 * plus the models under it as GuradDetailInfo entries. Together they form a two-level catalogue of
 * types and models.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门禁类型，models 为其型号
 */
public class GuardTypeInfo implements Serializable {

    private String name;
    private String introduce;
    private String imgUrl;
    /**
     * Null until set. The class never creates an empty list, so readers must handle both null and
     * empty.
     */
    private List<GuradDetailInfo> models;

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

    public List<GuradDetailInfo> getModels() {
        return models;
    }

    public void setModels(List<GuradDetailInfo> models) {
        this.models = models;
    }
}
