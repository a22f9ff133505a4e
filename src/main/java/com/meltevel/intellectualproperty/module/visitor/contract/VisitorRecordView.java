/*
 * Screen callbacks for a single visitor record: showLoadError reports a failed fetch, while
 * showRecordError and showUpdateSuccess report the outcome of the update request.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;

/**
 * @describe 访客记录 UI交互 接口
 */
public interface VisitorRecordView extends BaseView {

    void showRecordError(String error);

    void showVisitorRecord(VisitorRecord record);

    void showLoadError(String error);

    void showRecordLoading();

    void hideLoading();

    void showUpdateSuccess(String successMsg);

}
