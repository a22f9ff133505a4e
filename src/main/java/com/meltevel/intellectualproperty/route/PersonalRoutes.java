package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.mine.activity.PersonalActivity;

import java.util.Map;

/**
 * 说明: 我的信息路由表
 */
public class PersonalRoutes {
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://PersonalActivity", PersonalActivity.class);
    }
}
