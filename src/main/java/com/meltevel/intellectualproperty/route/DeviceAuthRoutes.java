package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.deviceAuth.activity.DeviceAuthActivity;

import java.util.Map;

/**
 * 说明: 设备授权路由表
 */
public class DeviceAuthRoutes {
    /**
     * Registers one key; a later put of the same key by another table replaces it.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://DeviceAuthActivity", DeviceAuthActivity.class);
    }
}
