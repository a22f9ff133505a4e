/*
 * Screen callbacks for visitor registration. Each error method receives either the server message
 * or a local fallback text when that message is empty.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecordResult;

/**
 * @describe 访客登记 UI交互 接口
 */
public interface VisitorRegisterView extends BaseView {

    void showConfigError(String error);

    void showVisitorConfig(VisitorConfig config);

    void showRegisterError(String error);

    /**
     * The name and phone are the values the caller submitted, not values read from the result.
     */
    void showRegisterResult(String visitorName, String visitorPhone, VisitorRecordResult result);

}
