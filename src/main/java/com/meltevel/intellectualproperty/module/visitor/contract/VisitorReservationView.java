/*
 * Screen callbacks for making a visitor reservation.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bo.visitor.CheckReservationBO;

/**
 * @describe 访客预约 UI交互 接口
 */
public interface VisitorReservationView extends BaseView {

    void showConfigError(String error);

    void showVisitorConfig(VisitorConfig config);

    /**
     * checkReservationBO is built from the response body on normal completion, and it is null when
     * success comes from an error code.
     */
    void showSubmitSuccess(String message, CheckReservationBO checkReservationBO);

    void showSubmitError(String message);

}
