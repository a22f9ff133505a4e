/*
 * Holds the answer to an EZVIZ open-platform device-snapshot request. The answer counts as
 * successful only for code 200, and data then carries the address of the captured picture.
 */
package com.meltevel.monitoring.bo;

import java.io.Serializable;

/**
 * 萤石开放平台抓拍设备画面的应答：code 200 为成功
 */
public class RequestDeviceImageBO implements Serializable {

    private int code;
    private String msg;
    private Data data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        /**
         * The address of the captured picture.
         */
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
