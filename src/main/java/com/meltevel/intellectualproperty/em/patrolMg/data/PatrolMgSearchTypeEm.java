/*
 * Search categories for patrol management, each holding the key string used for lookup.
 */
package com.meltevel.intellectualproperty.em.patrolMg.data;

public enum PatrolMgSearchTypeEm{
    PatrolType("PATROL_TYPE"), RecordStateIng("RECORD_STATE_ING"), RecordStateEnd("RECORD_STATE_END"),
    PlanState("PLAN_STATE"), PlanPreMinute("PLAN_PREMINUTE"), PlanOverTime("PLAN_OVERTIME");

    public String key;
    PatrolMgSearchTypeEm(String key) {
        this.key = key;
    }
}
