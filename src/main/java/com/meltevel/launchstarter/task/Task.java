package com.meltevel.launchstarter.task;

import java.util.Collections;
import java.util.List;

/**
 * One piece of start-up work run by {@link com.meltevel.launchstarter.TaskDispatcher}.
 */
public abstract class Task {

    public abstract void run();

    /** Tasks that must have ended before this one starts; none by default. */
    public List<Class<? extends Task>> dependsOn() {
        return Collections.emptyList();
    }

    /** Whether {@link com.meltevel.launchstarter.TaskDispatcher#await()} waits for this task. */
    public boolean needWait() {
        return false;
    }

    /** Whether this task runs on the thread that calls start() instead of the pool. */
    public boolean runOnMainThread() {
        return false;
    }
}
