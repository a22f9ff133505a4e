/*
 * Fetches backlog state filters and pages of visitor records for the signed-in user and pushes
 * them into a VisitorBacklogView. Both loads read the unit id and user id from App's current user
 * and do nothing if there is none. They then issue an asynchronous request whose callback parses
 * the JSON body with fastjson. The view reference is the only shared state: onDestroy clears it,
 * and each callback that uses the view checks it first, so a response that arrives after the
 * screen is gone is dropped. The two loads are independent and may run in either order.
 */
package com.meltevel.intellectualproperty.module.visitor.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.BacklogRequest;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorBacklogPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorBacklogView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

/**
 * @describe 访客待办列表 数据交互 实现类
 */
public class VisitorBacklogPresenterImpl implements VisitorBacklogPresenter {

    private BacklogRequest backlogRequest;
    private VisitorApi visitorApi;
    private VisitorBacklogView v;

    public VisitorBacklogPresenterImpl(VisitorBacklogView view) {
        this.v = view;
        this.backlogRequest = BacklogRequest.getInstance();
        this.visitorApi = VisitorApi.getInstance();
    }

    @Override
    public void onDestroy() {
        // Clearing the view is how in-flight callbacks detect the closed screen; nothing here
        // cancels the request itself.
        v = null;
    }

    @Override
    public void loadVisitorRecords(BacklogValue state, boolean showLoading, int page, String query) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // A null state becomes -1, so with no filter selected the request carries state id -1;
        // page and query go through unchanged.
        visitorApi.getAuthList(v.getContext(), punitId, pmuid, state != null ? state.getId() : -1, query, page, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {
                if (v == null) return;
                // The indicator is shown from onStart rather than before the call, and only when
                // showLoading is set; a caller passing false skips both the show and the hide.
                if (showLoading) {
                    v.showVisitorRecordsLoading();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                // Only onComplete hides the records indicator; the error path reports the message
                // alone.
                v.showVisitorRecordsError(error);
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                // The body is read as a JSON array of records for this one page.
                List<VisitorRecord> records = JSON.parseArray(response, VisitorRecord.class);
                v.showVisitorRecords(records);
                // The hide mirrors the show in onStart, so it is also gated on showLoading.
                if (showLoading) {
                    v.hideVisitorRecordsLoading();
                }
            }
        });
    }

    @Override
    public void loadBacklogValues(BacklogType type) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // Unlike the records load, the filter indicator is shown at once and without condition,
        // before the request starts.
        v.showBacklogLoading();
        final String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        backlogRequest.getTaskStatesByType(v.getContext(), punitId, pmuid, type, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                // hideBacklogLoading runs only after a successful parse, not on this path.
                v.showBacklogError(error);
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                List<BacklogValue> values = JSON.parseArray(response, BacklogValue.class);
                v.showBacklogValues(values);
                // The values are shown before the indicator is hidden, so the filter list is in
                // place when loading ends.
                v.hideBacklogLoading();
            }
        });
    }
}
