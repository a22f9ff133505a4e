/*
 * View callbacks for a member application screen: attribute lists keyed by type, a loaded
 * application, the outcome of a submit, and an error message for each of these stages.
 */
package com.meltevel.intellectualproperty.j.c.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

public interface MemberApplyView extends BaseView {

    void showAttrs(PeopleAttrType type, List<PeopleAttr> item);

    void showMemberApply(MemberApplyBean bean);

    void showAttrError(String error);

    void showMemberApplyError(String error);

    void showSubmitSuccess(String msg);

    void showSubmitError(String error);
}
