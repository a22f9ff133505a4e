/*
 * Initialises the map SDK with the given context and then sets its coordinate type to BD09LL, with
 * TaskTrace marking start and end.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

/**
 * <pre>
 *     desc   : 百度地图初始化
 * </pre>
 */
public class BaiduMapInitTask extends Task {

    private Context context;

    public BaiduMapInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TaskTrace.begin(BaiduMapInitTask.class);

        SDKInitializer.initialize(context);
        // BD09LL is the latitude and longitude form of the SDK's own coordinate system, so
        // coordinates passed to the SDK are read in that form.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        TaskTrace.end(BaiduMapInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
