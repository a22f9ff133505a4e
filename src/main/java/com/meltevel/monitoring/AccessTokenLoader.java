/*
 * Checks that an app key and secret are present, then either hands back the cached access token or
 * posts the key and secret to the token endpoint and reports the result through TokenCallback. The
 * cached token is reused when its expiry is -1, or when it is non-empty and the current time has
 * not yet passed one calendar day before its expiry. The key and secret checks and the
 * cached-token paths call back on the caller's thread. The network path calls back later, on an
 * OkHttp worker thread.
 */
package com.meltevel.monitoring;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.monitoring.bo.RequestAccessTokenBO;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenLoader {
    /**
     * Used only to log the status code of the token response.
     */
    private static final String TAG = "com.meltevel.monitoring.a";
    /**
     * onToken's isNew is true only for a token just fetched from the server. onError's code is -1
     * for a missing key or secret, a transport failure or an unparsable body, and is the server's
     * code when it reports no success.
     */
    public interface TokenCallback {
        void onToken(boolean isNew, String accessToken, long expiryTime);
        void onError(String message, int code);
    }

    public void requestAccessToken(TokenInfo info, final TokenCallback callback) {
        if (TextUtils.isEmpty(info.getAppKey())) {
            callback.onError("播放的Key为空，请联系开发商", -1);
            return;
        }

        if (TextUtils.isEmpty(info.getAppSecret())) {
            callback.onError("播放的Secret为空，请联系开发商", -1);
            return;
        }

        // -1 marks a token with no expiry. It is returned as stored, without checking whether it
        // is empty.
        if (info.getExpireTime() == -1) {
            callback.onToken(false, info.getAccessToken(), info.getExpireTime());
            return;
        }

        // The refresh threshold is the stored expiry in epoch millis moved back one calendar day.
        // A token expiring at time T is renewed once now passes T minus a day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(info.getExpireTime());
        cal.add(Calendar.DATE, -1);

        // 先检查原Token是否过期，没过期则直接播放
        if (StringUtils.isEmpty(info.getAccessToken()) || System.currentTimeMillis() > cal.getTimeInMillis()) {
            // 当前Token已过期或未获取，重新请求
            final OkHttpClient client = new OkHttpClient();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("appKey", info.getAppKey());
            builder.add("appSecret", info.getAppSecret());

            FormBody body = builder.build();

            Request.Builder rBuilder = new Request.Builder();
            // The base URL can be overridden with the videocloud.url system property.
            rBuilder.url(System.getProperty("videocloud.url", "https://open.ys7.com") + "/api/lapp/token/get");
            rBuilder.post(body);

            final Call call = client.newCall(rBuilder.build());
            // enqueue returns at once, so this method ends before either callback below runs.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network and I/O failures are reported with code -1 and no detail.
                    callback.onError("获取Token错误", -1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is kept as a string for parsing.
                    String respStr = response.body().string();
                    // 响应中含有Token，只记录状态码
                    LogUtils.log(TAG, "token response code: " + response.code());
                    RequestAccessTokenBO bo;
                    // Malformed JSON throws and is mapped to null. An empty body also parses to
                    // null, so both report a generic error.
                    try {
                        bo = new Gson().fromJson(respStr, RequestAccessTokenBO.class);
                    } catch (JsonParseException e) {
                        bo = null;
                    }
                    if (bo == null) {
                        callback.onError("获取Token错误", -1);
                        return;
                    }
                    // On success the server's token and expiry are passed on with isNew true. On
                    // failure the server code is both appended to the message and passed as the
                    // code.
                    if (bo.isSuccess()) {
                        RequestAccessTokenBO.Data data = bo.getData();
                        callback.onToken(true, data.getAccessToken(), data.getExpireTime());
                    } else {
                        callback.onError("获取Token错误，Code: " + bo.getCode(), bo.getCode());
                    }
                }
            });
        } else {
            // 未过期，直接播放
            callback.onToken(false, info.getAccessToken(), info.getExpireTime());
        }
    }

    /**
     * Input holder for requestAccessToken. expireTime is compared with System.currentTimeMillis,
     * so it is epoch millis, or -1 to skip the expiry check.
     */
    public static class TokenInfo {
        private String appKey;
        private String appSecret;
        private String accessToken;
        private long expireTime;

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getAppKey() {
            return this.appKey;
        }

        public String getAppSecret() {
            return this.appSecret;
        }

        public String getAccessToken() {
            return this.accessToken;
        }

        public long getExpireTime() {
            return this.expireTime;
        }
    }
}
