/*
 * Two open outcomes, each pairing an int code with a display text: getVal gives 1 for Success and
 * 2 for Other.
 */
package com.meltevel.door.bean;

/**
 * 开门结果（上报开门记录时的 openStatus）
 */
public enum OpenDoorStatus {
    Success(1, "开门成功"),
    Other(2, "开门失败");

    private final int val;
    private final String text;

    OpenDoorStatus(int val, String text) {
        this.val = val;
        this.text = text;
    }

    public int getVal() {
        return val;
    }

    public String getText() {
        return text;
    }
}
