/*
 * Maps the server's int message codes 1 to 5 to named constants, with a lookup from code back to
 * constant.
 */
package com.meltevel.intellectualproperty.bean.message;

/**
 * 消息的业务类型，val 为服务端消息的 type
 */
public enum MessageType {
    WorkOrder(1),
    ReleaseArticle(2),
    VisitorReservation(3),
    PatrolTask(4),
    MemberReg(5);

    private int val;

    MessageType(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    /**
     * 未知的值返回 null
     */
    public static MessageType getOfVal(int val) {
        // Scans all five constants in order; e.g. 4 returns PatrolTask, while 6 finds no match and
        // falls through to null.
        for (MessageType type : values()) {
            if (type.val == val) {
                return type;
            }
        }
        return null;
    }
}
