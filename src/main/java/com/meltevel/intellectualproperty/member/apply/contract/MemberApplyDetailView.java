/*
 * Callbacks the detail presenter drives: detail loading start and finish, the loaded application
 * or its error, and an audit outcome that echoes the pass flag and, on success, a person id.
 */
package com.meltevel.intellectualproperty.member.apply.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;

public interface MemberApplyDetailView extends BaseView{
    void showMemberApply(MemberApplyBean apply);
    void showAuditSuccess(boolean pass, Integer peopleId, String name, String message);
    void showAuditError(boolean pass, String error);
    void showDetailError(String error);
    void showDetailLoading();
    void finishDetailLoading();
}
