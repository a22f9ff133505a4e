/*
 * Loads a page of members for one burId and deletes members, passing results to a ManagerListView.
 * Both operations return silently when the view is gone or no user is logged in. Each then calls
 * the shared PeopleModel with the user's punitId. The progress text goes to view.showError before
 * a request starts, and view.showLoading is called once a reply, success or failure, has been
 * handled.
 */
package com.meltevel.intellectualproperty.people.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.presenter.people.ManagerListView;
import com.meltevel.intellectualproperty.presenter.people.PeopleListView;
import com.meltevel.intellectualproperty.presenter.people.impl.PeopleModel;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class MemberListPresenter implements PeopleListView {

    private ManagerListView view;
    private PeopleModel repository;

    public MemberListPresenter(ManagerListView view){
        this.view=view;
        repository=PeopleModel.getInstance();
    }

    @Override
    public void loadMembers(final int burId, int page, final boolean showProgress) {
        if ( view == null) return;

        UserBean user= App.getInstance().getCurrentUser();
        // With no logged-in user there is no punitId to send, so nothing is requested and the view
        // gets no callback.
        if ( user == null) return;

        // When showProgress is false, neither the leading showError call nor the closing
        // showLoading calls happen, so a silent refresh leaves the screen untouched.
        if ( showProgress) view.showError(view.getContext().getString(R.string.geting));
        final String punitId=user.getPunitId();
        repository.getPeopleList(view.getContext(), punitId,burId,page, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                if ( view == null) return;
                view.showLoadError(message);
                if ( showProgress) view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if ( view == null) return;
                // The reply is passed to showManagers even if parseArray yields null, so the view
                // must accept a null list.
                final List<ManagerMemberBean> managers = JSON.parseArray(response, ManagerMemberBean.class);
                view.showManagers(managers);
                if ( showProgress) view.showLoading();
            }

            @Override
            public void onStart() {
                
            }
        });
    }

    @Override
    public void onDestroy() {
        view=null;
    }

    @Override
    public void deleteMember(int peopleId) {
        if ( view == null) return;

        UserBean user= App.getInstance().getCurrentUser();
        if ( user == null) return;

        // The progress call here passes an empty string instead of the fetching text.
        view.showError("");
        final String punitId=user.getPunitId();
        final String pmuid=user.getPmuid();
        repository.deletePeople(view.getContext(), punitId, pmuid, peopleId, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                if ( view == null) return;
                view.showDeleteError(message);
                // showLoading follows the error message as well as the success message, so both
                // paths close out the same way.
                view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if ( view == null) return;
                view.showDeleteSuccess("");
                view.showLoading();
            }

            @Override
            public void onStart() {
                
            }
        });
    }
}
