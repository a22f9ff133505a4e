/*
 * Holds the three string parts of a remote open-door push command, cmd, sn and mobile. Each has a
 * getter and setter that store the value unchecked.
 */
package com.meltevel.door.bean;

/**
 * 推送透传消息中的远程开门指令：{"cmd":"openDoor","sn":"门禁序列号","mobile":"接收人手机号"}
 */
public class OpenDoorMessage {

    private String cmd;
    private String sn;
    private String mobile;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
