package com.meltevel.monitoring.bean;

/**
 * What playback needs of a monitoring picture: the EZVIZ account (ysId, appKey, appSecret), its
 * cached token and whether the picture is replayed or played in a web page.
 */
public interface MonitoringData {

    boolean isReplay();

    boolean isWebPlay();

    String getAppKey();

    String getAccessToken();

    String getAppSecret();

    /** token expiry, milliseconds; -1 when the token never expires */
    long getExpireTime();

    int getYsId();
}
