/*
 * Callbacks through which the list presenter delivers the loaded PMAuth list or the error message
 * of a failed load.
 */
package com.meltevel.intellectualproperty.presenter.auth;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;

import java.util.List;

/**
 * <p>Description 授权配置 V</p>
 */

public interface AuthListView extends BaseView {
    void showAuths(List<PMAuth> authList);
    void showLoadError(String msg);
}
