package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;

import java.util.List;

/**
 * <p>Description 管理人员列表 V</p>
 */

public interface ManagerListView extends BaseView {
    /**
     * A failed load, a done delete and a failed delete each have their own callback, so the screen
     * can handle them apart.
     */
    void showManagers(List<ManagerMemberBean> managerList);
    void showLoadError(String message);
    void showDeleteSuccess(String message);
    void showDeleteError(String msg);
}
