/*
 * Declares fetching the visitor configuration and submitting a reservation with a visit time, a
 * reason, a contact phone and an authorization list.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.bean.AuthBean;

import java.util.List;

/**
 * @describe 访客预约 数据交互 接口
 */
public interface VisitorReservationPresenter extends Destroyable {

    void loadVisitorConfig(String punitId);

    /**
     * The implementation parses the third argument as an integer, so it must hold a numeric
     * string.
     */
    void submitReservation(String punitId, int residentId, String visitorId, String reason,
                           long time, String phone, Integer accessTemplétId, boolean isMore, List<AuthBean> authList);
}
