/*
 * Fetches the unit's visitor configuration and submits a visitor registration for the signed-in
 * user, reporting results to a VisitorRegisterView. Each method returns early if the view has been
 * destroyed or no user is signed in. It then sends an asynchronous request through VisitorApi with
 * the user's id added. The callbacks check the view again, so responses that arrive after
 * onDestroy are dropped. Error messages fall back to a local string when the server sends an empty
 * one, and a successful registration is parsed into a VisitorRecordResult.
 */
package com.meltevel.intellectualproperty.module.visitor.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecordResult;
import com.meltevel.intellectualproperty.em.visitor.VisitorRegisterTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRegisterPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRegisterView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.io.File;
import java.util.List;

/**
 * @describe 访客登记 数据交互 实现类
 */
public class VisitorRegisterPresenterImpl implements VisitorRegisterPresenter {

    private VisitorApi visitorApi;
    private VisitorRegisterView v;

    public VisitorRegisterPresenterImpl(VisitorRegisterView view) {
        this.v = view;
        visitorApi = VisitorApi.getInstance();
    }

    @Override
    public void onDestroy() {
        v = null;
    }

    @Override
    public void loadVisitorConfig(String punitId) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // Only the user id comes from the session; the unit id is whatever the caller passes.
        String pmuid = user.getPmuid();
        visitorApi.getVisitorConfig(v.getContext(), punitId, pmuid, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                // An empty server message is replaced by the getfailure string. For example, an
                // error of "" shows that resource text, while "timeout" is shown as it is.
                v.showConfigError(StringUtils.isEmpty(error) ? v.getContext().getString(R.string.getfailure) : error);
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                // The body is parsed as a single configuration object and handed to the view
                // without further checks.
                VisitorConfig config = JSON.parseObject(response, VisitorConfig.class);
                v.showVisitorConfig(config);
            }
        });
    }

    @Override
    public void submitVisitorRegister(VisitorRegisterTypeEm type, String punitId,
                                      String visitorName, String visitorCompany, String visitorPhone, int age,
                                      String certNo, int certType, String visitReason, String licensePlate,
                                      int accompanyReason, boolean isChecked, List<AuthBean> authList,
                                      File file) {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The progress text is shown through showError before submitting.
        v.showError(v.getContext().getString(R.string.uping));
        String pmuid = user.getPmuid();
        // Every form field, the authorization list and the file are forwarded in the order the
        // request method takes them, with the user id inserted right after punitId.
        visitorApi.addVisitor(v.getContext(), punitId, pmuid, type, visitorName, visitorCompany,
                visitorPhone, age, certNo, certType, visitReason, licensePlate, accompanyReason,
                isChecked, authList, file, new ApiClient.RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String code, String error) {
                        if (v == null) return;
                        // Uses the same fallback as the config load, but with the upfailure
                        // string; showLoading follows on both the error path and the success path.
                        v.showRegisterError(StringUtils.isEmpty(error) ? v.getContext().getString(R.string.upfailure) : error);
                        v.showLoading();
                    }

                    @Override
                    public void onComplete(String response) {
                        if (v == null) return;
                        VisitorRecordResult result = JSON.parseObject(response, VisitorRecordResult.class);
                        // The name and phone come from this method's own arguments, captured by
                        // the callback, rather than from the parsed result.
                        v.showRegisterResult(visitorName, visitorPhone, result);
                        v.showLoading();
                    }
                }

        );
    }
}
