package com.meltevel.call.rtc2.message;

import io.rong.imlib.model.MessageContent;

/**
 * Body shared by the call signalling messages: a short text and an extra JSON string.
 */
public abstract class CallMessage extends MessageContent {

    private String content;
    private String extra;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
