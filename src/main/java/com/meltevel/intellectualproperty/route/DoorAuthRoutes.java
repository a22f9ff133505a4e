package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.doorAuth.activity.DoorAuthListActivity;
import com.meltevel.intellectualproperty.module.doorAuth.activity.DoorAuthResultActivity;
import com.meltevel.intellectualproperty.module.doorAuth.activity.DoorAuthorizedListActivity;

import java.util.Map;

/**
 * 说明: 门禁授权路由表
 */
public class DoorAuthRoutes {
    /**
     * Three door authorization screens. DoorAuthorizedListActivity and DoorAuthListActivity are
     * separate keys that differ only by "orized".
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://DoorAuthListActivity", DoorAuthListActivity.class);
        routes.put("activity://DoorAuthResultActivity", DoorAuthResultActivity.class);
        routes.put("activity://DoorAuthorizedListActivity", DoorAuthorizedListActivity.class);
    }
}
