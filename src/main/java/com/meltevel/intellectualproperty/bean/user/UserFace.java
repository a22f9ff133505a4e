/*
 * Holds the current account's face image reference and its review state as a Serializable bean. No
 * code here interprets picState.
 */
package com.meltevel.intellectualproperty.bean.user;

import java.io.Serializable;

/**
 * 当前账号的人脸照片（getPmFaceInfo）：picState 为审核状态
 */
public class UserFace implements Serializable {

    private String faceImg;
    private int picState;

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public int getPicState() {
        return picState;
    }

    public void setPicState(int picState) {
        this.picState = picState;
    }
}
