/*
 * Receives a loaded list of patroller entries, or an error message on failure.
 */
package com.meltevel.intellectualproperty.module.patrol;

import com.meltevel.intellectualproperty.bean.PatrolerBean;

import java.util.List;

public interface PatrolWordsCallback {
    void onWordsError(String error);
    void onWordsLoaded(List<PatrolerBean> beans);
}
