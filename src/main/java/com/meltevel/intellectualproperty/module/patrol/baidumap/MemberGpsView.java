package com.meltevel.intellectualproperty.module.patrol.baidumap;

import com.meltevel.intellectualproperty.bean.MemberGpsBean;

import java.util.List;

/**
 * Receives the result of loadMemberGps, or the error text.
 */
public interface MemberGpsView {
    void showMemberGps(List<MemberGpsBean> beans);
    void showError(String error);
}
