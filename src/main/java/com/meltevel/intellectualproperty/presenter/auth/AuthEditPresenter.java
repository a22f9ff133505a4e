/*
 * Presenter contract for editing authorizations: load the list, then submit chosen IDs.
 */
package com.meltevel.intellectualproperty.presenter.auth;

/**
 * <p>Description  授权管理P</p>
 */

public interface AuthEditPresenter {
    void loadAuths();
    void updateAuth(String authIds);
}
