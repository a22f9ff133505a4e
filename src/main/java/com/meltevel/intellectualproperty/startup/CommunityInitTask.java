/*
 * Runs AppBootstrap.init with the application on the main thread. ArchitectureInitTask,
 * BuglyInitTask and PushInitTask list this task in dependsOn, so it must finish before them.
 */
package com.meltevel.intellectualproperty.startup;

import android.app.Application;

import com.meltevel.community.core.AppBootstrap;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

/**
 * <pre>
 *     desc   : 社区模块初始化
 * </pre>
 */
public class CommunityInitTask extends Task {

    private Application application;

    public CommunityInitTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        TaskTrace.begin(CommunityInitTask.class);

        AppBootstrap.init(application);

        TaskTrace.end(CommunityInitTask.class);
    }

    /**
     * Returning true asks the starter to run this task on the main thread.
     */
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
