package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;

import java.util.List;

/**
 * <p>Description 管理人员列表 V</p>
 */

public interface ManagerListView extends BaseView {
    /**
     * Load, delete and save failures each have their own callback, so the screen can handle them
     * apart.
     */
    void showManagers(List<ManagerMemberBean> managerList);
    void showLoadError(String message);
    void showDeleteError(String message);
    void showSaveError(String msg);
}
