/*
 * Loads the visitor configuration and submits a visitor reservation approval for the signed-in
 * user, reporting to a VisitorReservationView. Both methods take the user id from App's current
 * user and return without any callback when nobody is signed in. The config load parses one
 * VisitorConfig, or shows the server message with a fallback. The submit maps the interface's
 * parameters onto the approval request and treats some error codes as success. As a result, the
 * view's success method can receive either a parsed result or null.
 */
package com.meltevel.intellectualproperty.module.visitor.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bo.visitor.CheckReservationBO;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorReservationView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

/**
 * @describe 访客预约 数据交互 实现类
 */
public class VisitorReservationPresenterImpl implements VisitorReservationPresenter {

    private VisitorApi visitorApi;
    private VisitorReservationView v;

    public VisitorReservationPresenterImpl(VisitorReservationView view) {
        this.v = view;
        visitorApi = VisitorApi.getInstance();
    }

    @Override
    public void onDestroy() {
        v = null;
    }

    @Override
    public void loadVisitorConfig(String buildId) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String pmuid = user.getPmuid();
        // buildId fills the unit id slot of the config request, the same slot punitId fills in the
        // registration presenter.
        visitorApi.getVisitorConfig(v.getContext(), buildId, pmuid, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                // An empty server message is replaced by the getfailure resource text; a non-empty
                // one is shown as it is.
                v.showConfigError(StringUtils.isEmpty(error) ? v.getContext().getString(R.string.getfailure) : error);
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                VisitorConfig config = JSON.parseObject(response, VisitorConfig.class);
                v.showVisitorConfig(config);
            }
        });
    }

    @Override
    public void submitReservation(String punitId, int inviterId, String visitorList, String reason,
                                  long intendTime, String hintPhone, Integer hintTimes, boolean isSelfService,
                                  List<AuthBean> authorList) {
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        v.showError(v.getContext().getString(R.string.uping));
        String pmuid = user.getPmuid();
        // visitorList is parsed to an int, so "42" becomes 42, while a non-numeric value throws
        // NumberFormatException before any request is sent. The request takes this visitor id
        // before inviterId, the reverse of this method's parameter order.
        visitorApi.approveReservation(v.getContext(), punitId, pmuid, Integer.parseInt(visitorList), inviterId,
                intendTime, reason, hintPhone, hintTimes, isSelfService, authorList, new ApiClient.RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String code, String error) {
                        if (v == null) return;
                        // codes 66 and 88 count as a successful submission
                        switch (code) {
                            case "66":
                            case "88":
                                // Success reached through an error code passes null as the result,
                                // so the view must handle a missing CheckReservationBO.
                                v.showSubmitSuccess(v.getContext().getString(R.string.txt_commit_success), null);
                                break;
                            default:
                                // Any other code shows the generic upfailure text, and the
                                // server's own message is not shown.
                                v.showSubmitError(v.getContext().getString(R.string.upfailure));
                                break;
                        }
                        // showLoading runs after either branch, just as it does in onComplete.
                        v.showLoading();
                    }

                    @Override
                    public void onComplete(String response) {
                        if (v == null) return;
                        // The response body is converted by CheckReservationBO.get rather than
                        // parsed by fastjson directly.
                        v.showSubmitSuccess(v.getContext().getString(R.string.txt_commit_success), CheckReservationBO.get(response));
                        v.showLoading();
                    }
                });
    }
}
