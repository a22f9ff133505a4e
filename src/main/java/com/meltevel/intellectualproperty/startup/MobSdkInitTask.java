/*
 * Initialises MobSDK with an app key and secret; ShareInitTask passes the same key and secret
 * strings to ShareManager.init.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;

import com.mob.MobSDK;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

/**
 * <pre>
 *     desc   : MobSDK初始化
 * </pre>
 */
public class MobSdkInitTask extends Task {

    private Context context;

    public MobSdkInitTask(Context context) {
        this.context = context;
    }

    /**
     * The class declares no dependsOn, so nothing here orders this task after another.
     */
    @Override
    public void run() {
        TaskTrace.begin(MobSdkInitTask.class);

        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        TaskTrace.end(MobSdkInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
