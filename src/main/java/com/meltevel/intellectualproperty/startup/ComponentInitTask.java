/*
 * Registers activity routes by building a fresh ActivityRouteTable and calling registerRoutes
 * once, after ConfigInitTask as declared in dependsOn.
 */
package com.meltevel.intellectualproperty.startup;

import java.util.ArrayList;
import java.util.List;

import com.meltevel.intellectualproperty.router.ActivityRouteTable;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

public class ComponentInitTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(ConfigInitTask.class);
        return classList;
    }

    @Override
    public void run() {
        TaskTrace.begin(ComponentInitTask.class);
        // The table is created and discarded here; only the side effect of registration is kept.
        new ActivityRouteTable().registerRoutes();
        TaskTrace.end(ComponentInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
