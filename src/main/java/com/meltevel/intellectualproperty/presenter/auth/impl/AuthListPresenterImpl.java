/*
 * Loads the authorizations of the current user for the list screen through the shared
 * PmAuthRequest instance. The request is sent only when both a view and a current user exist. Its
 * callback parses the response as a PMAuth array and, when that array is non-empty, runs it
 * through PMAuth.formatAuthList before handing it to the view.
 */
package com.meltevel.intellectualproperty.presenter.auth.impl;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PmAuthRequest;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.presenter.auth.AuthListPresenter;
import com.meltevel.intellectualproperty.presenter.auth.AuthListView;

import java.util.List;

/**
 * <p>Description 配置授权界面 </p>
 */

public class AuthListPresenterImpl implements AuthListPresenter {
    private AuthListView view;
    private PmAuthRequest model;

    public AuthListPresenterImpl(AuthListView view){
        this.view = view;
        model = PmAuthRequest.getInstance();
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
                // Checked again because the callback arrives some time after the request was sent.
                if(view == null) return;
                view.showLoadError(errorMsg);
                view.showLoading();
            }

            @Override
            public void onComplete(String result) {
                if(view == null) return;
                List<PMAuth> pmAuthList = JSON.parseArray(result, PMAuth.class);
                // A null or empty result skips formatting and reaches the view as is, so showAuths
                // must accept both.
                if(pmAuthList != null && pmAuthList.size() > 0){
                    pmAuthList = PMAuth.formatAuthList(pmAuthList);
                }
                view.showAuths(pmAuthList);
                view.showLoading();
            }
        });
    }
}
