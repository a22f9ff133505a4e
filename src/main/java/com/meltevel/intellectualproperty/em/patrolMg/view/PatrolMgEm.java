package com.meltevel.intellectualproperty.em.patrolMg.view;

import com.meltevel.intellectualproperty.R;

public enum PatrolMgEm {
    Plan("T1", R.string.patrol_mg_plan, R.mipmap.ic_patrol_plan, "activity://PatrolMgPlanActivity"),
    Task("T2", R.string.patrol_mg_task, R.mipmap.ic_patrol_task, "activity://PatrolMgTaskActivity"),
    Sign("", R.string.patrol_mg_work_bench, R.mipmap.ic_patrol_workbench, ""),
    OfflineSign("T5", R.string.patrol_mg_offline, R.mipmap.ic_patrol_offline, ""),
    OfflineList("T5", R.string.patrol_mg_offline_list, R.mipmap.ic_patrol_offline_list, "activity://PatrolMgOfflineListActivity"),
    Scan("", R.string.scan, R.mipmap.ic_patrol_scan, "activity://ScanActivity"),
    Facility("T3", R.string.patrol_mg_equipment_record,R.mipmap.ic_patrol_facility,"activity://PatrolMgFacilityActivity"),
    Chart("", R.string.patrol_mg_chart,R.mipmap.ic_patrol_chart,"");

    /**
     * OfflineSign and OfflineList share "T5". Sign, Scan and Chart have an empty code.
     */
    public String code;
    public int titleRes;
    public int iconRes;
    /**
     * Sign, OfflineSign and Chart have an empty route.
     */
    public String route;

    PatrolMgEm(String code, int title, int icon, String route) {
        this.code = code;
        this.titleRes = title;
        this.iconRes = icon;
        this.route = route;
    }
}
