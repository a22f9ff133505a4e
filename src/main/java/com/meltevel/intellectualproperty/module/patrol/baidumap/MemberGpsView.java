/*
 * Receives the parsed member coordinates, or an error message, from MemberGpsCallback.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;

import java.util.List;

public interface MemberGpsView {
    void showMemberGps(List<PatrolerGpsBean> beans);
    void showError(String error);
}
