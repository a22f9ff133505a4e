/*
 * Loads a page of member registration applications and submits audit decisions from the list,
 * reporting to a MemberApplyListView. Both operations use the current user's pmuid and return
 * silently when there is no user or the view is detached. onDestroy nulls the view, and every
 * callback checks it, so late responses are dropped. For a list load the optional progress text is
 * shown from the request's onStart callback. An audit, by contrast, shows its text before the
 * request is issued.
 */
package com.meltevel.intellectualproperty.member.apply.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.RegApplicationApi;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyListPresenter;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyListView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class MemberApplyListPresenterImpl implements MemberApplyListPresenter{

    /**
     * Cleared by onDestroy and checked before each use.
     */
    private MemberApplyListView view;

    /**
     * Single client used for both listing and auditing.
     */
    private RegApplicationApi applyApi;

    public MemberApplyListPresenterImpl(MemberApplyListView view) {
        this.view = view;
        applyApi = RegApplicationApi.getInstance();
    }


    /**
     * Same flow as the detail presenter's audit. pass and name are captured for the callbacks, the
     * in-progress text goes through showError, and showLoading follows either outcome.
     */
    @Override
    public void audit(final boolean pass, int applyId, final String name, String remark) {
        if (view == null){
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null){
            return;
        }

        view.showError(view.getContext().getString(R.string.uping));
        String pmUid = currentUser.getPmuid();
        applyApi.checkRegistration(view.getContext(), pmUid,applyId, pass, remark, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (view == null) return;
                view.showAuditError(pass, error);
                view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;
                // Only the optional peopleId field is read. A missing key, or a body that parses
                // to nothing, gives null.
                JSONObject object = JSON.parseObject(response);
                Integer integer = object != null ? object.getInteger("peopleId") : null;
                view.showAuditSuccess(pass, integer, name, "已完成审核");
                view.showLoading();
            }
        });
    }

    /**
     * showProgress decides both whether progress text is shown and whether showLoading runs after
     * the result. A quiet refresh passes false and gets only the data or the error.
     */
    @Override
    public void loadList(final boolean showProgress, int page) {
        if (view == null){
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        if (currentUser == null){
            return;
        }

        // page is passed through unchanged, and the two arguments after it are fixed for every
        // call.
        applyApi.listRegApplications(view.getContext(), currentUser.getPmuid(),page, -1, "", new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // Progress text appears only once the client reports that the request started, and
                // only while the view is attached.
                if (view != null && showProgress)
                    view.showError(view.getContext().getString(R.string.geting));

            }

            @Override
            public void onError(String code, String error) {
                if (view == null) return;

                // Here showLoading runs before the error is reported; in onComplete it runs after
                // the data.
                if (showProgress)
                    view.showLoading();

                view.showListError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;
                // The body is parsed as a JSON array of beans, and the list goes to the view as
                // parsed, without a null check.
                List<MemberApplyBean> applyBeans = JSON.parseArray(response, MemberApplyBean.class);
                view.showMemberApplies(applyBeans);

                if (showProgress)
                    view.showLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulls the view so pending callbacks return early.
        view = null;
    }
}
