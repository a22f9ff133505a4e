/*
 * Callback that receives a loaded list of patroller detail beans, or an error message on failure.
 */
package com.meltevel.intellectualproperty.module.patrol;

import com.meltevel.intellectualproperty.bean.PatrolerBean;

import java.util.List;

public interface PatrolDetailCallback {
    void onDetailLoaded(List<PatrolerBean> beans);
    void onDetailError(String error);
}
