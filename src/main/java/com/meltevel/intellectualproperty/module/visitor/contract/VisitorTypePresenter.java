/*
 * Declares loading the list of visitor types for the current user's unit.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * @describe 选择访客类型 数据交互 接口
 */
public interface VisitorTypePresenter extends Destroyable {

    void loadVisitorTypes();
}
