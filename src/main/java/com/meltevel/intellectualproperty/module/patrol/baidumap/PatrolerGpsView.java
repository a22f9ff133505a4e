/*
 * Receives the parsed patroller coordinates, or an error message, from PatrolerGpsCallback.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;

import java.util.List;

public interface PatrolerGpsView {
    void showPatrolerGps(List<PatrolerGpsBean> gpsBeanList);
    void showError(String error);
}
