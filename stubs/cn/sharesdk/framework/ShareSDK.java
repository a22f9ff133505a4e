// Stand-in for ShareSDK's registry (cn.sharesdk.framework.ShareSDK): platforms by name, with their dev info kept.
package cn.sharesdk.framework;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> devInfos = new HashMap<>();

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        devInfos.put(platformName, devInfo);
    }

    /** The platform of that name, or null for a name no platform answers to. */
    public static Platform getPlatform(String platformName) {
        Platform platform;
        if (Wechat.NAME.equals(platformName)) {
            platform = new Wechat();
        } else if (WechatMoments.NAME.equals(platformName)) {
            platform = new WechatMoments();
        } else if (QQ.NAME.equals(platformName)) {
            platform = new QQ();
        } else if (ShortMessage.NAME.equals(platformName)) {
            platform = new ShortMessage();
        } else {
            return null;
        }
        platform.devInfo = devInfos.get(platformName);
        return platform;
    }
}
