/*
 * Drives a member application screen through ResidentRequest: it loads attribute options of a
 * given type, loads an existing application and submits an edited one. Responses are parsed with
 * fastjson into a PeopleAttr list or a MemberApplyBean and passed to the MemberApplyView. Each
 * operation shows a status text through showError before or as its request starts, and calls
 * showLoading once a response arrives. Each callback returns early when the view is null.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.j.c.contract.MemberApplyView;
import com.meltevel.intellectualproperty.j.c.contract.PeopleAttrPresenter;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class PeopleAttrPresenterImpl implements PeopleAttrPresenter {

    private ResidentRequest repository;

    private MemberApplyView view;

    public PeopleAttrPresenterImpl(MemberApplyView view) {
        this.view = view;
        repository = ResidentRequest.getInstance();
    }

    @Override
    public void loadAttrs(final PeopleAttrType attrType) {
        if (view == null) return;
        view.showError(view.getContext().getString(R.string.geting));
        // The current user's punitId scopes the attribute lookup.
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        repository.getPeopleAttrTypes(view.getContext(), punitId, attrType, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // A null result from parseArray counts as a failure and is routed to onError
                // below.
                List<PeopleAttr> list = JSON.parseArray(result, PeopleAttr.class);
                if (list != null) {
                    // attrType is passed back so the view knows which attribute list it received.
                    view.showAttrs(attrType, list);
                    view.showLoading();
                } else {
                    // Calls the anonymous onError, so a parse failure shows the same fixed failure
                    // text as a request error; that method does not read the null code or message.
                    onError(null, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view == null) return;
                view.showLoading();
                view.showAttrError("获取失败");
            }
        });
    }

    @Override
    public void loadMemberApply(String applyId, int source) {
        if (view == null) return;
        // The same status text is shown here and again in onStart.
        view.showError(view.getContext().getString(R.string.geting));
        repository.getPeopleRegApplication(view.getContext(), applyId, source, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.geting));
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // The parsed bean is passed on without a null check.
                MemberApplyBean bean = JSON.parseObject(result, MemberApplyBean.class);
                view.showMemberApply(bean);
                view.showLoading();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view == null) return;
                view.showMemberApplyError("获取失败");
                view.showLoading();
            }
        });
    }

    @Override
    public void submitMemberApply(int roleCode, String applyId, String name, int sex, String id, String companyOrCarLicense,
                                  int propProp, int usageType, String buName, String unitId, String dyId, String phone,
                                  int type, String address, int age, String signCode, String carLicense,
                                  String avatar, String video, String record) {
        if (view == null) return;
        String pmuid = App.getInstance().getCurrentUser().getPmuid();
        repository.updatePeopleRegApplication(view.getContext(), roleCode, pmuid, applyId, name, sex, id, companyOrCarLicense,
                propProp, usageType, buName, unitId, dyId, phone, type, address, age, signCode, carLicense,
                avatar, video, record, new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view == null) return;
                        // The upload status text is shown only once the request starts, whereas
                        // both load methods show theirs before sending.
                        view.showError(view.getContext().getString(R.string.uping));
                    }

                    @Override
                    public void onComplete(String result) {
                        if (view == null) return;
                        // Success shows a fixed message and does not read the response body.
                        view.showSubmitSuccess("提交成功");
                        view.showLoading();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (view == null) return;
                        // On failure the server message is passed through, whereas the load
                        // methods show a fixed text.
                        view.showSubmitError(errorMsg);
                        view.showLoading();
                    }
                });
    }

}
