package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceAddActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceDoorSearchActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceExtensionSearchActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterDebugActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterLogActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterRegisterActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterRegisterResultActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceMeterSearchActivity;
import com.meltevel.intellectualproperty.module.device.activity.DeviceModifyActivity;
import com.meltevel.intellectualproperty.module.device.activity.DevicePatrolSearchActivity;
import com.meltevel.intellectualproperty.module.device.activity.DevicePatrolSetTxPowerActivity;

import java.util.Map;

/**
 * 说明: 设备路由表
 */
public class DeviceRoutes {
    /**
     * Makes twelve put calls with distinct keys. Calling this twice rewrites the same twelve
     * entries with the same values, so a repeated registration leaves the map as it was after the
     * first call.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://DeviceActivity", DeviceActivity.class);
        routes.put("activity://DeviceAddActivity", DeviceAddActivity.class);
        routes.put("activity://DeviceModifyActivity", DeviceModifyActivity.class);
        // The meter screens (debug, register, register result, log, search) are spread through the
        // list. Their order carries no meaning because every key is distinct.
        routes.put("activity://DeviceMeterDebugActivity", DeviceMeterDebugActivity.class);
        routes.put("activity://DeviceMeterRegisterActivity", DeviceMeterRegisterActivity.class);
        routes.put("activity://DeviceMeterRegisterResultActivity", DeviceMeterRegisterResultActivity.class);
        routes.put("activity://DeviceMeterLogActivity", DeviceMeterLogActivity.class);
        routes.put("activity://DeviceDoorSearchActivity", DeviceDoorSearchActivity.class);
        routes.put("activity://DeviceExtensionSearchActivity", DeviceExtensionSearchActivity.class);
        routes.put("activity://DevicePatrolSearchActivity", DevicePatrolSearchActivity.class);
        routes.put("activity://DeviceMeterSearchActivity", DeviceMeterSearchActivity.class);
        routes.put("activity://DevicePatrolSetTxPowerActivity", DevicePatrolSetTxPowerActivity.class);
    }
}
