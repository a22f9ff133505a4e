package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderAllListActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderAllSearchActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderCustomerEditActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderEditActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderListActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderResultActivity;

import java.util.Map;

/**
 * 说明: 工单管理路由表
 */
public class WorkOrderRoutes {
    /**
     * Work order screens. The "All" list and search keys are separate from WorkOrderListActivity,
     * so registering one does not cover the other. Customer edit and plain edit are likewise
     * distinct keys.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://WorkOrderListActivity", WorkOrderListActivity.class);
        routes.put("activity://WorkOrderAllListActivity", WorkOrderAllListActivity.class);
        routes.put("activity://WorkOrderEditActivity", WorkOrderEditActivity.class);
        routes.put("activity://WorkOrderResultActivity", WorkOrderResultActivity.class);
        routes.put("activity://WorkOrderCustomerEditActivity", WorkOrderCustomerEditActivity.class);
        routes.put("activity://WorkOrderAllSearchActivity", WorkOrderAllSearchActivity.class);
    }
}
