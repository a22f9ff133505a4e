/*
 * Pairs a push notification's display text with its custom payload string. The constructor sets
 * both at once, and the setters can replace either one later.
 */
package com.meltevel.intellectualproperty.bean.message;

import java.io.Serializable;

/**
 * 推送消息：text 为通知正文，custom 为自定义内容（JSON）
 */
public class PushMessage implements Serializable {

    private String text;
    private String custom;

    public PushMessage(String text, String custom) {
        this.text = text;
        this.custom = custom;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
