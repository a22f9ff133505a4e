/*
 * Holds one work group member as a user id, real name and phone number, all text. equals is not
 * overridden, so two objects for the same person are not equal.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 工作组成员
 */
public class WorkGroupBean implements Serializable {

    private String uid;
    private String realName;
    private String mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
