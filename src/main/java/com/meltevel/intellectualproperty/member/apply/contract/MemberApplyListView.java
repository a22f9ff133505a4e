/*
 * Callbacks the list presenter drives: a page of applications or a list error, and audit results
 * that echo the pass flag, with person id, name and message on success.
 */
package com.meltevel.intellectualproperty.member.apply.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;

import java.util.List;

public interface MemberApplyListView extends BaseView{
    void showMemberApplies(List<MemberApplyBean> applies);
    void showListError(String error);
    void showAuditError(boolean pass, String error);
    void showAuditSuccess(boolean pass,Integer peopleId, String name, String message);
}
