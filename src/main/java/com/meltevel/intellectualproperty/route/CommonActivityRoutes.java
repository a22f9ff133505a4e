package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.ibeacon.admin.IBeaconDeviceAdminActivity;
import com.meltevel.intellectualproperty.ibeacon.device.IBeaconDeviceActivity;
import com.meltevel.intellectualproperty.module.common.activity.CameraActivity;
import com.meltevel.intellectualproperty.module.common.activity.CheckItemActivity;
import com.meltevel.intellectualproperty.module.common.activity.ChooseChannelActivity;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.common.activity.ChooseParkChannelActivity;
import com.meltevel.intellectualproperty.module.common.activity.DeviceTypeActivity;
import com.meltevel.intellectualproperty.module.common.activity.PhotoPreviewActivity;
import com.meltevel.intellectualproperty.module.common.activity.RoomSearchActivity;
import com.meltevel.intellectualproperty.module.common.activity.SetSnActivity;
import com.meltevel.intellectualproperty.module.common.activity.SnQRCodeActivity;
import com.meltevel.intellectualproperty.module.contact.activity.ContactListActivity;
import com.meltevel.intellectualproperty.module.contact.activity.ContactSearchActivity;
import com.meltevel.intellectualproperty.module.main.activity.SwitchPunitActivity;
import com.meltevel.intellectualproperty.module.main.activity.SwitchPunitSearchActivity;
import com.meltevel.intellectualproperty.module.menu.activity.ToolActivity;
import com.meltevel.intellectualproperty.module.web.WebViewExActivity;

import java.util.Map;

/**
 * 说明: 通用Activity路由表
 */
public class CommonActivityRoutes {
    /**
     * Makes eighteen Map.put calls with distinct keys, so their order has no effect. Any entry
     * already in the map under one of these keys is replaced, and whichever registrar runs last
     * wins. A null map throws NullPointerException on the first put, and a map that rejects put,
     * such as an unmodifiable one, throws before any entry is added.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://PhotoPreviewActivity", PhotoPreviewActivity.class);
        routes.put("activity://ToolActivity", ToolActivity.class);
        routes.put("activity://SetSnActivity", SetSnActivity.class);
        routes.put("activity://SnQRCodeActivity", SnQRCodeActivity.class);
        routes.put("activity://DeviceTypeActivity", DeviceTypeActivity.class);
        routes.put("activity://ChooseParkChannelActivity", ChooseParkChannelActivity.class);
        // These two keys point into the ibeacon packages rather than module.common, because a key
        // follows the class name and not the package the class lives in.
        routes.put("activity://IBeaconDeviceActivity", IBeaconDeviceActivity.class);
        routes.put("activity://IBeaconDeviceAdminActivity", IBeaconDeviceAdminActivity.class);
        routes.put("activity://ChooseHouseActivity", ChooseHouseActivity.class);
        routes.put("activity://ChooseChannelActivity", ChooseChannelActivity.class);
        routes.put("activity://CameraActivity", CameraActivity.class);
        routes.put("activity://WebViewExActivity", WebViewExActivity.class);
        routes.put("activity://CheckItemActivity", CheckItemActivity.class);
        // Contact, SwitchPunit and web screens are registered here too, although their classes sit
        // in other modules' packages.
        routes.put("activity://ContactListActivity", ContactListActivity.class);
        routes.put("activity://ContactSearchActivity", ContactSearchActivity.class);
        routes.put("activity://SwitchPunitActivity", SwitchPunitActivity.class);
        routes.put("activity://SwitchPunitSearchActivity", SwitchPunitSearchActivity.class);
        routes.put("activity://RoomSearchActivity", RoomSearchActivity.class);
    }
}
