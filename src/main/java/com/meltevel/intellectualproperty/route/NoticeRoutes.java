package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.notice.activity.NoticeActivity;

import java.util.Map;

/**
 * 说明: 公告路由表
 */
public class NoticeRoutes {
    /**
     * One entry; the map argument must be non-null and accept put.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://NoticeActivity", NoticeActivity.class);
    }
}
