/*
 * Event object naming an operation on one message. The message is identified by its int id, set
 * once in the constructor.
 */
package com.meltevel.intellectualproperty.event;

/**
 * 消息操作事件，messageId 为消息 id
 */
public class MessageEvent {

    public enum Opt {
        /** 设为已读 */
        SetRead
    }

    private Opt type;
    private int messageId;

    public MessageEvent(Opt type, int messageId) {
        this.type = type;
        this.messageId = messageId;
    }

    public Opt getType() {
        return type;
    }

    public int getMessageId() {
        return messageId;
    }
}
