/*
 * Screen-side callbacks for the resident detail page: loading text, toasts and dialogs, the loaded
 * manager, attribute option lists, and errors. It does not extend BaseView, so it declares its own
 * getContext and a showLoading that takes a message.
 */
package com.meltevel.intellectualproperty.presenter.people;

import android.content.Context;

import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 住户管理详情 V</p>
 */

public interface PeopleDetailView {
    void showError(String msg, String listener);
    void showToast(String msg);

    void showManagerMember(ManagerMemberBean manager);
    void showPeopleAttrs(PeopleAttrType attrType, List<PeopleAttr> peopleAttrList);
    void showMessage(String message);
    void showManagerError(String msg);
    void hideLoading();
    void showLoading(String msg);

    Context getContext();


}
