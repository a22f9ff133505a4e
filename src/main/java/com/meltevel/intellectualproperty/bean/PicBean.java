/*
 * Wraps one picture location string with a grid position, and getImg rebuilds a caller's list of
 * these from plain strings, keeping their order.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片：url 为网址或本地路径，空串表示"添加"格；position 为所在格
 */
public class PicBean implements Serializable {

    private int position;
    /**
     * Public and defaulting to the empty string, which the class note gives as the add cell, so
     * the no-arg constructor yields such a cell.
     */
    public String url = "";

    public PicBean() {
    }

    public PicBean(String url) {
        this.url = url;
    }

    /**
     * 用 urls 重新填充 pics
     */
    public static void getImg(List<PicBean> pics, List<String> urls) {
        // The list is cleared before the null check, so a null urls leaves pics empty rather than
        // unchanged.
        pics.clear();
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // New items keep position 0, because getImg never sets it.
            pics.add(new PicBean(url));
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
