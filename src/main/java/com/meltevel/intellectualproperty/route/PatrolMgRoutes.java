package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.common.activity.PropertyMemberActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgRecordDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.facility.PatrolMgFacilityActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.facility.PatrolMgFacilityDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.facility.PatrolMgFacilityInfoActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.label.PatrolMgLabelActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.label.PatrolMgLabelAddActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.offline.PatrolMgOfflineListActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanAddActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanMapActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanPeriodActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.point.PatrolMgPointInfoActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskRecordActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.workbench.PatrolMgCheckAnswerActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.workbench.PatrolMgCheckAnswerConfirmActivity;

import java.util.Map;

/**
 * 说明: 巡更管理路由表
 */
public class PatrolMgRoutes {
    /**
     * Makes twenty put calls with distinct keys. Because Map.put replaces, running this after
     * another registrar that used one of the same keys leaves this file's class in place, while
     * running it first lets the other registrar's class win. A null or unmodifiable map makes the
     * first put throw, so no entries are added.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://PatrolMgActivity", PatrolMgActivity.class);
        routes.put("activity://PatrolMgTaskActivity", PatrolMgTaskActivity.class);
        routes.put("activity://PatrolMgTaskDetailActivity", PatrolMgTaskDetailActivity.class);
        routes.put("activity://PatrolMgTaskRecordActivity", PatrolMgTaskRecordActivity.class);
        routes.put("activity://PatrolMgRecordDetailActivity", PatrolMgRecordDetailActivity.class);
        routes.put("activity://PatrolMgFacilityActivity", PatrolMgFacilityActivity.class);
        routes.put("activity://PatrolMgFacilityDetailActivity", PatrolMgFacilityDetailActivity.class);
        routes.put("activity://PatrolMgFacilityInfoActivity", PatrolMgFacilityInfoActivity.class);
        routes.put("activity://PatrolMgPointInfoActivity", PatrolMgPointInfoActivity.class);
        routes.put("activity://PatrolMgCheckAnswerActivity", PatrolMgCheckAnswerActivity.class);
        routes.put("activity://PatrolMgCheckAnswerConfirmActivity", PatrolMgCheckAnswerConfirmActivity.class);
        routes.put("activity://PatrolMgPlanActivity", PatrolMgPlanActivity.class);
        routes.put("activity://PatrolMgPlanDetailActivity", PatrolMgPlanDetailActivity.class);
        routes.put("activity://PatrolMgPlanAddActivity", PatrolMgPlanAddActivity.class);
        routes.put("activity://PatrolMgPlanMapActivity", PatrolMgPlanMapActivity.class);
        routes.put("activity://PatrolMgPlanPeriodActivity", PatrolMgPlanPeriodActivity.class);
        routes.put("activity://PropertyMemberActivity", PropertyMemberActivity.class);
        // The offline list and the two label screens come after the plan group. Their position has
        // no effect on lookup.
        routes.put("activity://PatrolMgOfflineListActivity", PatrolMgOfflineListActivity.class);
        routes.put("activity://PatrolMgLabelActivity", PatrolMgLabelActivity.class);
        routes.put("activity://PatrolMgLabelAddActivity", PatrolMgLabelAddActivity.class);
    }
}
