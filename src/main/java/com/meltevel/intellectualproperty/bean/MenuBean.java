/*
 * Holds one help-menu entry as a mutable serializable value: a title, an int image id and two
 * independent boolean divider flags, each read and written through plain getters and setters with
 * no checks.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 帮助菜单的一项
 */
public class MenuBean implements Serializable {

    private String title;
    private int imageId;
    private boolean divider;
    /**
     * Separate from divider; both flags start false and stay false until their setter is called.
     */
    private boolean buttomDivider;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isDivider() {
        return divider;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }

    public boolean isButtomDivider() {
        return buttomDivider;
    }

    public void setButtomDivider(boolean buttomDivider) {
        this.buttomDivider = buttomDivider;
    }
}
