/*
 * Fetches the visitor types for the signed-in user's unit and passes them to a VisitorTypeView.
 * Unlike the other visitor presenters, it sends only the unit id, taken from the current user,
 * with no user id. The callback drops the response if the view was destroyed; otherwise it parses
 * a JSON array or forwards the server error unchanged.
 */
package com.meltevel.intellectualproperty.module.visitor.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.bean.visitor.VisitorType;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorTypePresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorTypeView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

/**
 * @describe 选择访客类型 数据交互 实现类
 */
public class VisitorTypePresenterImpl implements VisitorTypePresenter {

    private VisitorApi visitorApi;
    private VisitorTypeView v;

    public VisitorTypePresenterImpl(VisitorTypeView view) {
        this.v = view;
        visitorApi = VisitorApi.getInstance();
    }

    @Override
    public void onDestroy() {
        v = null;
    }

    @Override
    public void loadVisitorTypes() {
        if (v == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The unit comes from the session rather than from the caller, so the list always matches
        // the signed-in user's unit.
        String punitId = user.getPunitId();
        visitorApi.getVisitorType(v.getContext(), punitId, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if (v == null) return;
                v.showVisitorTypesError(error);
            }

            @Override
            public void onComplete(String response) {
                if (v == null) return;
                // No loading indicator is shown or hidden here; the view gets the list straight
                // from the parse.
                List<VisitorType> types = JSON.parseArray(response, VisitorType.class);
                v.showVisitorTypes(types);
            }
        });
    }
}
