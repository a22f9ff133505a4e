/*
 * Callback for the staff-list request: onSuccess delivers the parsed members, and failures come
 * through ErrorListener's onError.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;

import java.util.List;

/**
 * 指定受理人列表(物业人员列表)
 */

public interface PMListView extends ErrorListener {

    void onSuccess(List<PropertyMember> result);
}
