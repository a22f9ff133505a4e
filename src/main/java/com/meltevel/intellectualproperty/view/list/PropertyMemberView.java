/*
 * View that shows a list of PropertyMember entries, plus messages and a progress indicator with
 * text; it also inherits ErrorListener.
 */
package com.meltevel.intellectualproperty.view.list;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;

import java.util.List;

public interface PropertyMemberView extends ErrorListener {

    void showMembers(List<PropertyMember> members);

    void showMessage(String message);
    void showProgress(String message);
    void hideProgress();
}
