/*
 * Sets the app id and secret on the WeChat and WeChatMoments platform constants, then initialises
 * ShareManager with the AppConfig logo and name, a Mob key and secret, and three platforms.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;

import com.meltevel.community.common.share.Platform;
import com.meltevel.community.common.share.ShareManager;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

/**
 * <pre>
 *     desc   : 分享初始化
 * </pre>
 */
public class ShareInitTask extends Task {

    private Context context;

    public ShareInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TaskTrace.begin(ShareInitTask.class);

        // The same id and secret go to both chat entries. They are set before ShareManager.init,
        // so the platforms handed to it already carry them.
        Platform.WeChat.setAppId("YOUR_WECHAT_APP_ID");
        Platform.WeChat.setAppSecret("YOUR_WECHAT_APP_SECRET");
        Platform.WeChatMoments.setAppId("YOUR_WECHAT_APP_ID");
        Platform.WeChatMoments.setAppSecret("YOUR_WECHAT_APP_SECRET");

        // Platform.ShortMessage gets no credentials here.
        ShareManager.init(context, AppConfig.getLogoRes(),
                AppConfig.appName,
                "YOUR_MOB_APP_KEY",
                "YOUR_MOB_APP_SECRET",
                Platform.WeChat,
                Platform.WeChatMoments,
                Platform.ShortMessage);
        
        TaskTrace.end(ShareInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
