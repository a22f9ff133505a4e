package com.meltevel.intellectualproperty.module.househr;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;

import java.util.List;

/**
 * Receives people-list results as ManagerMemberBean objects; failures come through the inherited
 * ErrorListener.
 */
public interface PeopleListView extends ErrorListener {
    void onSuccess(List<ManagerMemberBean> peoples);
}
