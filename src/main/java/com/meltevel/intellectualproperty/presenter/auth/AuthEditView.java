/*
 * Callbacks the edit presenter uses to hand the view the loaded authorization list, a load error,
 * or the outcome of an update.
 */
package com.meltevel.intellectualproperty.presenter.auth;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;

import java.util.List;

/**
 * <p>Description  授权管理V</p>
 */

public interface AuthEditView extends BaseView {
    void onUpdateSuccess();
    void showUpdateError(String msg);
    void showAuths(List<PMAuth> authList);
    void showLoadError(String msg);
}
