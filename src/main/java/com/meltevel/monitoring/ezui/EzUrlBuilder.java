package com.meltevel.monitoring.ezui;

import android.text.TextUtils;

import com.meltevel.community.common.util.DateUtils;

import java.util.Date;

/**
 * 萤石播放地址构建工具
 *
 */

public class EzUrlBuilder {

    private static final String EZ_DOMAIN = "open.ys7.com";
    private static final String EZ_PREFIX = "ezopen://";

    /**
     * 构造直播地址
     */
    public static String buildLiveUrl(String accountName, String deviceSerial, int channelNo, boolean isHd) {
        // An empty or null serial yields an empty string instead of a partial address, so callers
        // have to check for "".
        if (TextUtils.isEmpty(deviceSerial)){
            return "";
        }

        StringBuffer buff = new StringBuffer();
        buff.append(EZ_PREFIX);
        if (!TextUtils.isEmpty(accountName)) {
            buff.append(accountName).append("@");
        }
        buff.append(EZ_DOMAIN)
                .append("/")
                .append(deviceSerial)
                .append("/")
                .append(channelNo)
                .append(".");
        // HD inserts "hd." before "live", so the same call with isHd true ends in /1.hd.live.
        if (isHd){
            buff.append("hd")
                    .append(".");
        }
        buff.append("live");

        return buff.toString();
    }

    /**
     * 构造回放地址
     *
     * @param startTime    回放起始时间
     * @param endTime      回放结束时间
     */
    public static String buildPlaybackUrl(String accountName, String deviceSerial, int channelNo, Date startTime,
                                           Date endTime){
        if (TextUtils.isEmpty(deviceSerial)){
            return "";
        }

        StringBuffer builder = new StringBuffer();
        builder.append(EZ_PREFIX);
        if (!TextUtils.isEmpty(accountName)) {
            builder.append(accountName).append("@");
        }
        builder.append(EZ_DOMAIN)
                .append("/")
                .append(deviceSerial)
                .append("/")
                .append(channelNo)
                .append(".")
                .append("rec");
        // Times are formatted by DateUtils with the 12-digit pattern yyyyMMddHHmm. The end time is
        // appended only when a start time exists, and without a start time the address ends at
        // ".rec".
        if (startTime != null) {
            builder.append("?begin=");
            builder.append(DateUtils.format(startTime, "yyyyMMddHHmm"));
            if (endTime != null) {
                builder.append("&end=");
                builder.append(DateUtils.format(endTime, "yyyyMMddHHmm"));
            }
        }
        return builder.toString();
    }
}
