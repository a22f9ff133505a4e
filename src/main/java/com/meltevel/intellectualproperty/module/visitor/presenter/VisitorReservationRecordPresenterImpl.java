/*
 * Loads one visitor reservation and sends an audit decision for it, reporting to a
 * VisitorReservationRecordView. Both methods need a live view and a signed-in user, whose id is
 * added to the unit id and reservation id the caller supplies. The load shows its indicator first
 * and hides it only after the reservation is parsed. The audit is sent as a rejection with the
 * given reason. Callbacks check the view before use, so late responses after onDestroy are
 * ignored.
 */
package com.meltevel.intellectualproperty.module.visitor.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationRecordPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationRecordView;
import com.meltevel.intellectualproperty.network.ApiClient;

/**
 * @describe 访客预约记录 数据交互 实现类
 */
public class VisitorReservationRecordPresenterImpl implements VisitorReservationRecordPresenter {

    private VisitorApi visitorApi;
    private VisitorReservationRecordView v;

    public VisitorReservationRecordPresenterImpl(VisitorReservationRecordView view) {
        this.v = view;
        ResidentRequest.getInstance();
        this.visitorApi = VisitorApi.getInstance();
    }

    @Override
    public void onDestroy() {
        v = null;
    }

    @Override
    public void loadVisitorReservation(String punitId, int id) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The indicator comes down in onComplete after the reservation is shown; the error path
        // reports through showLoadError instead.
        v.showReservationLoading();
        String pmuid = user.getPmuid();
        visitorApi.getVisitorReservationById(v.getContext(), punitId, pmuid, id, new ApiClient.RequestCallback() {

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
                // The body is parsed as a single reservation object.
                VisitorReservation reservation = JSON.parseObject(response, VisitorReservation.class);
                v.showVisitorReservation(reservation);
                v.hideLoading();
            }
        });
    }

    @Override
    public void auditVisitorReservation(String punitId, int id, String reason) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        v.showError(v.getContext().getString(R.string.uping));
        String pmuid = user.getPmuid();
        // The audit is sent through rejectReservation with the caller's reason, and the response
        // body is not read.
        visitorApi.rejectReservation(v.getContext(), punitId, pmuid, id, reason, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {
                if (v == null) return;
                // The progress text is shown before the call and again when the request starts.
                v.showError(v.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                switch (code) {
                    // Codes "66" and "88" go to showAuditSuccess, the same as a normal completion;
                    // any other code shows the generic upfailure text and drops the server
                    // message.
                    case "66":
                    case "88":
                        v.showAuditSuccess(v.getContext().getString(R.string.txt_commit_success));
                        break;
                    default:
                        v.showAuditError(v.getContext().getString(R.string.upfailure));
                        break;
                }
                // showLoading runs after either branch, matching onComplete.
                v.showLoading();
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                v.showAuditSuccess(v.getContext().getString(R.string.txt_commit_success));
                v.showLoading();
            }
        });
    }
}
