/*
 * Loads a single visitor record, and invalidates its authorization, on behalf of the signed-in
 * user, reporting each step to a VisitorRecordView. Both methods take the unit id from the caller
 * but the user id from App's current user. Both return silently when the view has been destroyed
 * or no user is signed in. The load shows its indicator before the request and hides it only after
 * a successful parse; the update shows a progress message through showError before it sends.
 */
package com.meltevel.intellectualproperty.module.visitor.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRecordPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRecordView;
import com.meltevel.intellectualproperty.network.ApiClient;

/**
 * @describe 访客记录 数据交互 实现类
 */
public class VisitorRecordPresenterImpl implements VisitorRecordPresenter {

    private VisitorApi visitorApi;
    private VisitorRecordView v;

    public VisitorRecordPresenterImpl(VisitorRecordView view) {
        this.v = view;
        visitorApi = VisitorApi.getInstance();
    }

    @Override
    public void onDestroy() {
        v = null;
    }

    @Override
    public void loadVisitorRecord(String punitId, int id) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        v.showRecordLoading();
        String pmuid = user.getPmuid();
        visitorApi.getVisitorById(v.getContext(), punitId, pmuid, id, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                v.showLoadError(error);
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                // The body is parsed as one record object; hideLoading follows showVisitorRecord
                // so the content is in place before the indicator goes away.
                VisitorRecord record = JSON.parseObject(response, VisitorRecord.class);
                v.showVisitorRecord(record);
                v.hideLoading();
            }
        });

    }

    @Override
    public void updateVisitorRecord(String punitId, int id) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        v.showError(v.getContext().getString(R.string.uping));
        String pmuid = user.getPmuid();
        // The update is carried out as an invalidation of the visitor's authorization for this id.
        // The response body is not read: only success or failure matters.
        visitorApi.invalidVisitorAuth(v.getContext(), punitId, pmuid, id, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                // The server's error text is forwarded unchanged, with no fallback when it is
                // empty.
                v.showRecordError(error);
                v.showLoading();
            }

            @Override
            public void onComplete(String response) {
                // The success message comes from the txt_commit_success resource, not from the
                // response.
                v.showUpdateSuccess(v.getContext().getString(R.string.txt_commit_success));
                v.showLoading();
            }
        });
    }
}
