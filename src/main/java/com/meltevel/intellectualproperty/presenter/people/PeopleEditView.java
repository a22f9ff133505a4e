/*
 * Callbacks for the form that completes a resident's details: loading text, messages, and
 * attribute option lists keyed by PeopleAttrType. Like PeopleDetailView, it stands apart from
 * BaseView.
 */
package com.meltevel.intellectualproperty.presenter.people;

import android.content.Context;

import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 完善住户信息界面V</p>
 */

public interface PeopleEditView {
    void showLoading(String msg);
    void hideLoading();
    void showError(String msg, String listener);
    void showToast(String msg);

    void showPeopleAttrs(PeopleAttrType attrType, List<PeopleAttr> peopleAttrList);
    void showMessage(String message);
    Context getContext();

}
