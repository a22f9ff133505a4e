package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.system.SystemSettingActivity;

import java.util.Map;

/**
 * 说明: 系统设置路由表
 */
public class SystemSettingRoutes {
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        // SystemSettingActivity sits in module.system with no activity subpackage; its key still
        // uses only the simple name.
        routes.put("activity://SystemSettingActivity", SystemSettingActivity.class);
    }
}
