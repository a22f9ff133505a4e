/*
 * Lists the backlog kinds, each with a server type code, a tab label and the permission needed to
 * show it. get filters the constants against the current account's permissions, and getOfVal maps
 * a code back to a constant.
 */
package com.meltevel.intellectualproperty.bean.backlog;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办类型：val 为 getStateListByType 的 type 参数，str 为标签标题
 */
public enum BacklogType {
    /**
     * Declaration order, not val, fixes the tab order returned by get: WorkOrder(1), Patrol(4),
     * MemberReg(3), Article(2), VisitorReservation(5).
     */
    WorkOrder(1, "工单", AuthConstant.MyWorkOrder),
    Patrol(4, "巡更任务", AuthConstant.Patrol),
    MemberReg(3, "成员审核", AuthConstant.MemberReg),
    Article(2, "物品放行", AuthConstant.Article),
    VisitorReservation(5, "访客预约", AuthConstant.Visitor),
    /** 访客记录页的状态分类，不是待办标签 */
    VisitorRecord(6, "访客记录", null);

    private int val;
    private String str;
    private AuthConstant auth;

    BacklogType(int val, String str, AuthConstant auth) {
        this.val = val;
        this.str = str;
        this.auth = auth;
    }

    public int getVal() {
        return val;
    }

    public String getStr() {
        return str;
    }

    /**
     * 当前账号有权限的待办标签，按声明顺序；没有任何权限时为空数组
     */
    public static BacklogType[] get() {
        // Read on every call, so the result follows the current permissions; a null config would
        // fail at the first permission check.
        AuthConfig config = App.getInstance().getAuthConfig();
        List<BacklogType> types = new ArrayList<>();
        for (BacklogType type : values()) {
            if (type.auth != null && config.hasPermission(type.auth)) {
                types.add(type);
            }
        }
        return types.toArray(new BacklogType[0]);
    }

    /**
     * 未知的值返回 null
     */
    public static BacklogType getOfVal(int val) {
        for (BacklogType type : values()) {
            if (type.val == val) {
                return type;
            }
        }
        return null;
    }
}
