/*
 * Drives the authorization edit screen by sending requests through the shared PmAuthRequest
 * instance and routing each asynchronous result back to the view. Both actions read the pmuid of
 * the current user from App, so nothing is sent when there is no view or no current user.
 * loadAuths parses the response body as a JSON array of PMAuth and passes it on unchanged, unlike
 * the list presenter, which formats a non-empty list first. updateAuth sends the given authIds
 * string and reports back only success or the server's error message.
 */
package com.meltevel.intellectualproperty.presenter.auth.impl;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PmAuthRequest;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.presenter.auth.AuthEditPresenter;
import com.meltevel.intellectualproperty.presenter.auth.AuthEditView;

import java.util.List;

/**
 * <p>Description 授权配置 Impl </p>
 */

public class AuthEditPresenterImpl implements AuthEditPresenter {

    /**
     * Kept for the presenter's lifetime; every callback checks it for null again before using it.
     */
    private AuthEditView view;
    private PmAuthRequest model;

    public AuthEditPresenterImpl(AuthEditView view){
        this.view = view;
        this.model = PmAuthRequest.getInstance();
    }

    @Override
    public void loadAuths() {
        if(view == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if(user == null) return;
        view.showError(view.getContext().getString(R.string.geting));
        String pmuid = user.getPmuid();
        model.getPmAuthList(view.getContext(), pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The callback runs some time after the request was sent, so the view is checked
                // again here.
                if(view == null) return;
                view.showLoadError(errorMsg);
                view.showLoading();
            }

            @Override
            public void onComplete(String result) {
                if(view == null) return;
                // fastjson maps each element of the JSON array in the response body to one PMAuth.
                List<PMAuth> pmAuthList = JSON.parseArray(result, PMAuth.class);
                view.showAuths(pmAuthList);
                view.showLoading();
            }
        });
    }

    @Override
    public void updateAuth(String authIds) {
        if(view == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if(user == null) return;
        view.showError(view.getContext().getString(R.string.uping));

        String pmuid = user.getPmuid();
        // authIds goes to the server exactly as given; this class neither splits nor checks it.
        model.authorizeDcToPunits(view.getContext(), pmuid, authIds, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if(view == null) return;
                view.showUpdateError(errorMsg);
                view.showLoading();
            }

            @Override
            public void onComplete(String result) {
                if(view == null) return;
                view.onUpdateSuccess();
                view.showLoading();
            }
        });
    }
}
