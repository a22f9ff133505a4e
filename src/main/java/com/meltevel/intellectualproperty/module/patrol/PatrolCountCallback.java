/*
 * Callback that receives a loaded list of patrol count beans, or an error message when loading
 * fails.
 */
package com.meltevel.intellectualproperty.module.patrol;

import com.meltevel.intellectualproperty.bean.PatrolCountBean;

import java.util.List;

public interface PatrolCountCallback {
    void onCountLoaded(List<PatrolCountBean> beans);
    void onCountError(String error);
}
