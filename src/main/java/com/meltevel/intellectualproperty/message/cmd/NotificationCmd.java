/*
 * Maps notification command strings to constants. Each constant carries a value that differs from
 * its name, and fromString resolves a string by scanning all constants for an equal value.
 */
package com.meltevel.intellectualproperty.message.cmd;

import com.meltevel.community.common.util.StringUtils;

public enum NotificationCmd {

    WorkOrderSubmitRepair("submitRepairWork"),
    WorkOrderAllocateRepair("allocateRepairWork"),
    WorkOrderEvaluationRepair("evaluationRepairWork"),
    WorkOrderFinishRepair("finishRepairWork"),
    WorkOrderDetail("jobDetail"),
    ReleaseArticle("itemsReleaseDetail"),
    MemberReg("hasNewPeopleRegApplication"),
    WorkOrderChargeSuccess("jobChargeSuccess"),
    PatrolTask("patrolJob"),
    VisitorReservation("visitorCheck"),
    Web("WebPage"),
    AccountSignOut("accountSignOut");

    private String value;

    NotificationCmd(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns null for null, empty or unknown input, so callers must check the result; "jobDetail"
     * resolves to WorkOrderDetail, but "WorkOrderDetail" returns null because names are never
     * compared.
     */
    public static NotificationCmd fromString(String value) {
        if (StringUtils.isEmpty(value)) return null;

        for (NotificationCmd cmd : NotificationCmd.values()) {
            if (StringUtils.equals(cmd.getValue(), value)) {
                return cmd;
            }
        }

        return null;
    }
}
