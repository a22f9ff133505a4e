/*
 * Declares loading one visitor record by unit and id, and updating it; the implementation carries
 * out the update by invalidating the visitor's authorization.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * @describe 访客记录 数据交互 接口
 */
public interface VisitorRecordPresenter extends Destroyable {

    void loadVisitorRecord(String punitId, int id);

    void updateVisitorRecord(String punitId, int id);

}
