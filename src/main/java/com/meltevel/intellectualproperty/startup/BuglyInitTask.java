/*
 * Starts crash reporting with an app id and debug mode off, then tags reports with a channel
 * string. Through dependsOn it waits on CommunityInitTask.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : bugly初始化
 * </pre>
 */
public class BuglyInitTask extends Task {

    private Context context;

    public BuglyInitTask(Context context) {
        this.context = context;
    }

    /**
     * Lists CommunityInitTask, so crash reporting starts only after AppBootstrap.init.
     */
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(CommunityInitTask.class);
        return classList;
    }

    @Override
    public void run() {
        TaskTrace.begin(BuglyInitTask.class);

        // The third argument, false, turns the SDK's debug mode off.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        CrashReport.setAppChannel(context, "ccsn360");

        TaskTrace.end(BuglyInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
