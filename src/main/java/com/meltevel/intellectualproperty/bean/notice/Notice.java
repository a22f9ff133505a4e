/*
 * Holds one notice for display. important() reads the isImportant flag, and toStringList pulls the
 * titles out of a list of notices for a scrolling bar.
 */
package com.meltevel.intellectualproperty.bean.notice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告（getPunitNoticeList）：isImportant 为 1 时标为重要
 */
public class Notice implements Serializable {

    private int id;
    private String title;
    /**
     * Kept as a raw long; this class never formats it.
     */
    private long time;
    private int readCount;
    private int isImportant;
    private String imgUrl;
    private String detailUrl;

    /**
     * Only 1 counts; 0, an unset field or any other value is not important.
     */
    public boolean important() {
        return isImportant == 1;
    }

    /**
     * 公告标题，用于滚动栏
     */
    public static List<String> toStringList(List<Notice> list) {
        // A null input gives an empty list, not null. Titles keep the input order and a null title
        // passes through as a null entry, e.g. notices titled A and null give ["A", null].
        List<String> titles = new ArrayList<>();
        if (list != null) {
            for (Notice notice : list) {
                titles.add(notice.getTitle());
            }
        }
        return titles;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getIsImportant() {
        return isImportant;
    }

    public void setIsImportant(int isImportant) {
        this.isImportant = isImportant;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
