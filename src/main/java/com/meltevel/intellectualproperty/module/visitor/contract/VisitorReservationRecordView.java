/*
 * Screen callbacks for a single reservation. Loading reports through showLoadError,
 * showVisitorReservation and the loading pair, while the audit reports through showAuditError or
 * showAuditSuccess.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;

/**
 * @describe 访客预约记录 UI交互 接口
 */
public interface VisitorReservationRecordView extends BaseView {

    void showLoadError(String error);

    void showVisitorReservation(VisitorReservation reservation);

    void showAuditError(String error);

    void showAuditSuccess(String successMsg);

    void showReservationLoading();

    void hideLoading();
}
