/*
 * Holds the answer to an EZVIZ open-platform access-token request, filled by whatever parses the
 * reply. The answer counts as successful only for code 200; data then carries the token and its
 * expiry time in milliseconds.
 */
package com.meltevel.monitoring.bo;

import java.io.Serializable;

/**
 * 萤石开放平台获取 accessToken 的应答：code 200 为成功
 */
public class RequestAccessTokenBO implements Serializable {

    private int code;
    private String msg;
    private Data data;

    /**
     * Any code but 200 is a failure; msg then holds the platform's text.
     */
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

    /**
     * expireTime 为过期时刻（毫秒）
     */
    public static class Data implements Serializable {

        private String accessToken;
        private long expireTime;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
