/*
 * Loads one member registration application and submits an audit decision for it, passing results
 * to a MemberApplyDetailView. loadDetail takes the pmuid from its caller, while audit reads it
 * from the current user and returns silently when there is none. Each request callback checks that
 * the view is still attached, because onDestroy nulls it and responses can arrive afterwards. A
 * detail response is parsed into a MemberApplyBean whose create date is rescaled. An audit
 * response is read only for its peopleId field.
 */
package com.meltevel.intellectualproperty.member.apply.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.RegApplicationApi;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyDetailPresenter;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyDetailView;
import com.meltevel.intellectualproperty.network.ApiClient;

public class MemberApplyDetailPresenterImpl implements MemberApplyDetailPresenter{

    /**
     * Null after onDestroy; each method and callback that uses it tests it first.
     */
    private MemberApplyDetailView view;

    /**
     * Fetches a single application through getPeopleRegApplication.
     */
    private ResidentRequest detailApi;

    /**
     * Submits audit decisions through checkRegistration.
     */
    private RegApplicationApi applyApi;

    public MemberApplyDetailPresenterImpl(MemberApplyDetailView view) {
        this.view = view;
        detailApi = ResidentRequest.getInstance();
        applyApi = RegApplicationApi.getInstance();
    }


    /**
     * Sends a pass or reject decision for applyId with the remark. pass and name are final so the
     * callbacks can echo them to the view. Returns without a request if the view is detached or
     * there is no current user.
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

        // The in-progress text goes through showError before the request, and showLoading is
        // called after either outcome.
        view.showError(view.getContext().getString(R.string.uping));

        // Unlike loadDetail, the pmuid comes from the current user rather than from the caller.
        String pmUid = currentUser.getPmuid();
        applyApi.checkRegistration(view.getContext(), pmUid,applyId, pass, remark, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                // Drop the result if the view was destroyed while the request was in flight.
                if (view == null) return;
                view.showAuditError(pass, error);
                view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;
                // A body such as {"peopleId":42} passes 42. A body without that key, or one that
                // parses to nothing, passes null.
                JSONObject object = JSON.parseObject(response);
                Integer integer = object != null ? object.getInteger("peopleId") : null;
                view.showAuditSuccess(pass, integer, name, "已完成审核");
                view.showLoading();
            }
        });
    }

    @Override
    public void loadDetail(String pmUid, int id) {
        if (view == null){
            return;
        }

        // Paired with the finishDetailLoading call in onComplete.
        view.showDetailLoading();

        // pmUid is passed through from the caller, and id selects the application.
        detailApi.getPeopleRegApplication(view.getContext(), pmUid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (view == null) return;
                view.showDetailError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                // The whole body becomes one bean. The null check keeps a body that parses to
                // nothing from being dereferenced. For example, a create date of 1500000000000
                // becomes 1500000000.
                MemberApplyBean bean = JSON.parseObject(response, MemberApplyBean.class);
                // convert the create date from milliseconds to seconds
                if (bean != null)
                    bean.setCreateDate(bean.getCreateDate() / 1000);

                // The bean, even when null, is shown before loading is finished.
                view.showMemberApply(bean);
                view.finishDetailLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaching the view turns every pending callback into a no-op.
        view = null;
    }


}
