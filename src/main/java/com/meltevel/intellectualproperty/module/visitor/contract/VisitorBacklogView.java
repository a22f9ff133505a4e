/*
 * Callbacks the backlog presenter drives. The filter values and the visitor records each have
 * their own result, error and loading methods, so the two loads update the screen independently.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;

import java.util.List;

/**
 * @describe 访客待办列表 UI交互 接口
 */
public interface VisitorBacklogView extends BaseView {

    void showBacklogValues(List<BacklogValue> values);

    void showBacklogLoading();

    void hideBacklogLoading();

    void showBacklogError(String error);

    /**
     * Gets only the list parsed for the requested page; the presenter does not merge it with
     * earlier pages.
     */
    void showVisitorRecords(List<VisitorRecord> records);

    void showVisitorRecordsError(String error);

    void showVisitorRecordsLoading();

    void hideVisitorRecordsLoading();

}
