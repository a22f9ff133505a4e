/*
 * Describes one work-order business type with a text id, display name, icon address and the list
 * of component keys that decide which inputs the create form shows.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;
import java.util.List;

/**
 * 工单业务类型
 */
public class JobBusiTypeBean implements Serializable {

    private String id;
    private String name;
    private String iconUrl;
    /** 新增该业务工单时表单显示的组件（JOB_COMPONENT_*） */
    private List<String> components;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean. It is null until
     * set.
     */
    public List<String> getComponents() {
        return components;
    }

    public void setComponents(List<String> components) {
        this.components = components;
    }
}
