/*
 * Sets up SpUtils with the name "property" and then runs AppConfig.init on the main thread.
 * ComponentInitTask and DatabaseInitTask list this task in dependsOn.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;

import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

/**
 * <pre>
 *     desc   : 配置初始化
 * </pre>
 */
public class ConfigInitTask extends Task {

    private Context context;

    public ConfigInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TaskTrace.begin(ConfigInitTask.class);

        SpUtils.init(context, "property");

        AppConfig.init();

        TaskTrace.end(ConfigInitTask.class);
    }

    /**
     * Unlike the other tasks here it does not override needWait; it only asks for the main thread.
     */
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
