/*
 * Presenter contract for the authorization list screen, which only loads authorizations.
 */
package com.meltevel.intellectualproperty.presenter.auth;

/**
 * <p>Description  配置授权界面</p>
 */

public interface AuthListPresenter {
    void loadAuths();
}
