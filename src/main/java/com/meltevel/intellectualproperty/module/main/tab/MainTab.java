package com.meltevel.intellectualproperty.module.main.tab;

/**
 * The four tabs of the main screen: the tag their fragment is added under and the label shown
 * below the tab icon.
 */
public enum MainTab {

    WorkBench("WorkBench", "工作台"),

    Backlog("Backlog", "待办"),

    Message("Message", "消息"),

    Mine("Mine", "我的");

    private String tag;

    private String title;

    MainTab(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
