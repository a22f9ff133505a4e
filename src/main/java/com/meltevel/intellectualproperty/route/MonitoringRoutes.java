package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringListActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringLivePlayActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringPlayBackActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringSearchActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringWebPlayActivity;

import java.util.Map;

/**
 * 说明: 监控路由表
 */
public class MonitoringRoutes {
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://MonitoringListActivity", MonitoringListActivity.class);
        // The live, web and playback players are three distinct classes with three keys. Nothing
        // here chooses between them, so the caller must request the matching key.
        routes.put("activity://MonitoringLivePlayActivity", MonitoringLivePlayActivity.class);
        routes.put("activity://MonitoringWebPlayActivity", MonitoringWebPlayActivity.class);
        routes.put("activity://MonitoringPlayBackActivity", MonitoringPlayBackActivity.class);
        routes.put("activity://MonitoringSearchActivity", MonitoringSearchActivity.class);
    }
}
