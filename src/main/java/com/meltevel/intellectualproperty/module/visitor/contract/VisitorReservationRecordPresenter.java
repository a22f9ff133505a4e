/*
 * Declares loading one reservation by unit and id, and auditing it with a reason; the
 * implementation sends the audit as a rejection request.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * @describe 访客预约记录 数据交互 接口
 */
public interface VisitorReservationRecordPresenter extends Destroyable {

    void loadVisitorReservation(String punitId, int id);

    void auditVisitorReservation(String punitId, int id, String reason);
}
