/*
 * Declares the requests a visitor backlog screen can make: loading the state filter values, and
 * paging visitor records under a chosen state.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;

/**
 * @describe 访客待办列表 数据交互 接口
 */
public interface VisitorBacklogPresenter extends Destroyable {

    /**
     * In the shown implementation a null state is sent as id -1, and showLoading controls only the
     * records indicator.
     */
    void loadVisitorRecords(BacklogValue state, boolean showLoading, int page, String query);

    void loadBacklogValues(BacklogType type);

}
