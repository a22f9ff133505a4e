/*
 * Display contract for picking a property unit: callers hand it the loaded Punit list and a unit
 * name, and bracket loading with showProgress and hideProgress.
 */
package com.meltevel.intellectualproperty.patrol.view;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.greendao.entity.Punit;

import java.util.List;

public interface PunitSelectView extends BaseView {

    /**
     * 加载小区
     * @param data
     */
     void showPunits(List<Punit> data);

    /**
     * 显示小区名称
     * @param punitName
     */
     void showPunitName(String punitName);

    /**
     * 显示进度框
     */
     void showProgress();

    /**
     * 隐藏进度框
     */
     void hideProgress();

}
