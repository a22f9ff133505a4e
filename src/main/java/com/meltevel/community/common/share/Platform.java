/*
 * Share targets, each with a numeric id, label and icon resources, and the ShareSDK platform name.
 * The app credentials are mutable fields on the shared enum constants. They must be set before
 * ShareManager.init, which reads them into each platform's registration.
 */
package com.meltevel.community.common.share;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.meltevel.community.R;

public enum Platform {

    WeChat(1, R.string.wechat, R.mipmap.ic_share_wechat, Wechat.NAME),
    WeChatMoments(2, R.string.wechat_moments, R.mipmap.ic_share_wechat_moments, WechatMoments.NAME),
    QQ(3, R.string.qq, R.mipmap.ic_share_qq, cn.sharesdk.tencent.qq.QQ.NAME),
    ShortMessage(4, R.string.short_message, R.mipmap.ic_share_short_message, cn.sharesdk.system.text.ShortMessage.NAME);


    private int id, nameRes, iconRes;
    /**
     * These start null and change only through the setters below.
     */
    private String sdkName, appId, appKey, appSecret;

    Platform(int id, int nameRes, int iconRes, String sdkName) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.sdkName = sdkName;
    }

    /**
     * Linear search by id that returns null for an unknown id such as 5, so callers must check the
     * result.
     */
    public static Platform fromId(int id) {
        for (Platform sp : Platform.values()) {
            if (sp.getId() == id) {
                return sp;
            }
        }
        return null;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
