/*
 * Startup task that passes the application to RongCallHelper.init, with TaskTrace begin and end
 * calls around it.
 */
package com.meltevel.intellectualproperty.startup;

import android.app.Application;

import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

import java.util.ArrayList;
import java.util.List;

import app.push.RongCallHelper;

public class ArchitectureInitTask extends Task {

    private Application application;

    public ArchitectureInitTask(Application application) {
        this.application = application;
    }

    /**
     * Lists CommunityInitTask, so AppBootstrap.init is declared to run before RongCallHelper.init.
     */
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(CommunityInitTask.class);
        return classList;
    }

    @Override
    public void run() {
        TaskTrace.begin(ArchitectureInitTask.class);

        RongCallHelper.init(application);

        TaskTrace.end(ArchitectureInitTask.class);
    }

    /**
     * Returns true, as every task in this package does except ConfigInitTask, which does not
     * override needWait.
     */
    @Override
    public boolean needWait() {
        return true;
    }
}
