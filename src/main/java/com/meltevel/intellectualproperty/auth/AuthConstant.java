/*
 * Maps each permission entry to a one-letter parent mark and, for sub-entries, a child mark, with
 * a flag telling top-level entries apart from sub-entries; getOfParent resolves a mark back to an
 * entry by scanning the constants.
 */
package com.meltevel.intellectualproperty.auth;

import com.meltevel.community.common.util.StringUtils;

public enum AuthConstant {
    OpenDoor("A", true),
    Article("F", true),
    Article_Release("F","F1",false),
    Article_Check("F","F2",false),
    HouseMember("G", true),
    MemberReg("H", true),
    Visitor("I", true),
    MyWorkOrder("J", true),
    AllWorkOrder("K", true),
    AddressBook("Q", true),
    Meter("S", true),
    Patrol("T", true),
    Patrol_Plan("T","T1",false),
    Patrol_Task("T","T2",false),
    Patrol_Facility("T","T3",false),
    DeviceManage("V", true),
    DeviceManageEdit("V","V1",false),
    WorkOrderEdit("W",true),
    Monitoring("X",true),
    DoorAuth("Y",true);

    private String parentAuthMark;
    private String childAuthMark;
    private boolean parent;

    AuthConstant(String parentAuthMark, boolean isParent) {
        this.parentAuthMark = parentAuthMark;
        this.parent = isParent;
    }

    AuthConstant(String parentAuthMark, String childAuthMark, boolean isParent) {
        this.parentAuthMark = parentAuthMark;
        this.childAuthMark = childAuthMark;
        this.parent = isParent;
    }

    /**
     * Returns the first constant in declaration order whose parent mark matches, so a shared mark
     * resolves to the top-level entry declared before its children: "T" gives Patrol, never
     * Patrol_Plan; an unmatched mark gives null.
     */
    public static AuthConstant getOfParent(String parentMark) {
        for (AuthConstant authConstant : values()) {
            if (StringUtils.equals(authConstant.getParentAuthMark(), parentMark)) {
                return authConstant;
            }
        }

        return null;
    }

    /**
     * Null for entries built with the two-argument constructor.
     */
    public String getChildAuthMark() {
        return childAuthMark;
    }

    public String getParentAuthMark() {
        return parentAuthMark;
    }

    public boolean isParent() {
        return parent;
    }
}
