package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.visitor.activity.AddVisitorActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorEditInfoActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordDetailActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordListActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordResultActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordSearchActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorReservationCheckActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorReservationItemDetailActivity;

import java.util.Map;

/**
 * 说明: 访客路由表
 */
public class VisitorRoutes {
    /**
     * The keys are distinct, so order does not matter, and an earlier mapping under any of these
     * eight keys is replaced by this call.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://VisitorReservationCheckActivity", VisitorReservationCheckActivity.class);
        routes.put("activity://VisitorRecordResultActivity", VisitorRecordResultActivity.class);
        routes.put("activity://VisitorRecordListActivity", VisitorRecordListActivity.class);
        routes.put("activity://VisitorRecordDetailActivity", VisitorRecordDetailActivity.class);
        routes.put("activity://AddVisitorActivity", AddVisitorActivity.class);
        routes.put("activity://VisitorEditInfoActivity", VisitorEditInfoActivity.class);
        routes.put("activity://VisitorReservationItemDetailActivity", VisitorReservationItemDetailActivity.class);
        routes.put("activity://VisitorRecordSearchActivity", VisitorRecordSearchActivity.class);
    }
}
