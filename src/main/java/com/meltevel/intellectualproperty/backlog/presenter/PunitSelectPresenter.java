/*
 * Loads the signed-in user's units, filtered by search text, and shows them on a PunitSelectView.
 * loadPunits checks for a view and a current user, then calls UnitRequest.getPunitsByPmuid with a
 * callback that parses the reply into Punit objects. The callback captures the showProgress flag,
 * which decides whether progress is shown on start and hidden on error or completion. onDestroy
 * clears the view, so later replies are dropped.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.UnitRequest;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.PatrolStatusView;
import com.meltevel.intellectualproperty.patrol.view.PunitSelectView;

import java.util.List;

/** 物业事件处理. */
public class PunitSelectPresenter implements PatrolStatusView {
    private UnitRequest punitModel;
    private PunitSelectView view;

    /** 构造函数. */
    public PunitSelectPresenter(PunitSelectView view) {
        this.view = view;
        this.punitModel = UnitRequest.getInstance();
    }

    /** 销毁.*/
    @Override
    public void onDestroy() {
        this.view = null;
    }

    /** 获取物业信息. */
    @Override
    public void loadPunits(final boolean showProgress, String searchText) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The pmuid and the search text are the only values sent besides the context.
        String uid = user.getPmuid();
        punitModel.getPunitsByPmuid(view.getContext(), uid, searchText,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        // The flag controls both showProgress here and hideProgress in onComplete,
                        // so a call with showProgress false never changes the progress.
                        if (view != null && showProgress) {
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // An error shows the server message as a toast. When progress was shown it
                        // is hidden again, so the indicator does not stay up after a failure.
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        if (showProgress) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        List<Punit> punits = JSON.parseArray(json, Punit.class);
                        view.showPunits(punits);
                        if (showProgress) {
                            view.hideProgress();
                        }
                    }
                });
    }
}
