/*
 * Callback that receives a list of patrol stations, with error reporting inherited from
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.module.patrol;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;

import java.util.List;

/**
 * 巡更-扫描设备列表
 */

public interface StationListCallback extends ErrorListener {
    void onSuccess(List<PatrolStationBean> list);
}
