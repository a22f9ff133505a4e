package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHold2AddActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHold2AddResultActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHold2ModifyActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldAddActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldMemberListActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldModifyActivity;

import java.util.Map;

/**
 * 说明: 住户登记路由表
 */
public class HouseHoldRoutes {
    /**
     * The HouseHold and HouseHold2 screen sets are registered side by side. Each "2" key is its
     * own entry and does not replace the key without it.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://HouseHoldAddActivity", HouseHoldAddActivity.class);
        routes.put("activity://HouseHoldModifyActivity", HouseHoldModifyActivity.class);
        routes.put("activity://HouseHold2AddActivity", HouseHold2AddActivity.class);
        routes.put("activity://HouseHold2AddResultActivity", HouseHold2AddResultActivity.class);
        routes.put("activity://HouseHold2ModifyActivity", HouseHold2ModifyActivity.class);
        // Only one member-list key exists; this table has no HouseHold2 counterpart for it.
        routes.put("activity://HouseHoldMemberListActivity", HouseHoldMemberListActivity.class);
    }
}
