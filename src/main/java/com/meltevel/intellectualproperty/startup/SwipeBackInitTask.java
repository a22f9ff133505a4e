package com.meltevel.intellectualproperty.startup;

import android.app.Application;

import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 滑动返回初始化
 * </pre>
 */
public class SwipeBackInitTask extends Task {

    private Application application;

    public SwipeBackInitTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        TaskTrace.begin(SwipeBackInitTask.class);

        // A raw, empty list is passed to init together with the application.
        ArrayList classList = new ArrayList<>();
        cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.init(application, classList);

        TaskTrace.end(SwipeBackInitTask.class);
    }

    /**
     * Startup waits for this task to finish.
     */
    @Override
    public boolean needWait() {
        return true;
    }
}
