package com.meltevel.monitoring.ezui;

import android.app.Application;

import com.videogo.openapi.EZOpenSDK;

/**
 * Sets up the EZVIZ SDK for the players: its log, the app key of the video account and the access
 * token (set again for each account, since each video may belong to another one).
 */
public class EzSdkConfig {

    public static void setDebug(boolean debug) {
        EZOpenSDK.showSDKLog(debug);
    }

    public static void init(Application application, String appKey) {
        EZOpenSDK.initLib(application, appKey);
    }

    public static void setAccessToken(String accessToken) {
        EZOpenSDK.getInstance().setAccessToken(accessToken);
    }
}
