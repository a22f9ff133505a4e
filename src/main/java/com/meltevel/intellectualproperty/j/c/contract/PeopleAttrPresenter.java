/*
 * Presenter contract for a member application screen: load attribute options by type, load an
 * existing application by id and source, and submit every field of an application.
 */
package com.meltevel.intellectualproperty.j.c.contract;

import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

public interface PeopleAttrPresenter {

    void loadAttrs(PeopleAttrType type);

    void loadMemberApply(String applyId, int source);

    void submitMemberApply(int roleCode, String applyId, String name, int sex, String id, String companyOrCarLicense,
                           int propProp, int usageType, String buName, String unitId, String dyId, String phone,
                           int type, String address, int age, String signCode, String carLicense,
                           String avatar, String video, String record);

}
