package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.message.activity.MessageListActivity;

import java.util.Map;

/**
 * 说明: 消息路由表
 */
public class MessageRoutes {
    /**
     * Single entry; another table putting the same key later would replace this class.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://MessageListActivity", MessageListActivity.class);
    }
}
