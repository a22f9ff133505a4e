/*
 * Loads one clock record of the "Fac" kind for the detail view. The constructor stores the view
 * with setValue and takes the PatrolApi instance from getInstance. loadFacilityClock checks the
 * network, reads the current user's unit id and pmuid, and asks getPatrolRecodeBySn for the
 * record. Its callback reports progress, errors and the parsed PatrolMgClock back to the view.
 */
package com.meltevel.intellectualproperty.patrol.clock.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.clock.PatrolClockDetailView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class FacilityClockPresenter extends ValueHolder<PatrolClockDetailView> {

    /**
     * Used for the network check, for string lookups and as the first argument of the repository
     * request.
     */
    private Context context;
    private PatrolApi repository;

    public FacilityClockPresenter(Context context, PatrolClockDetailView view) {
        this.context = context;
        setValue(view);
        repository = PatrolApi.getInstance();
    }

    /**
     * 获取巡更详情
     */
    public void loadFacilityClock(String id) {
        // With no network the request is never made, and the view only gets the net_unavailable
        // message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String account = user.getPmuid();
        // This is the same lookup as PatrolClockPresenter.loadPatrolClock, except that the kind
        // argument is "Fac" instead of "Patrol".
        repository.getPatrolRecodeBySn(context, punitId, account, id, "Fac", true, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) value.showMessage(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String reason) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.onError(reason);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) {
                    return;
                }
                PatrolMgClock clock = JsonUtils.fromJsonToClass(response, PatrolMgClock.class);
                value.showClockDetail(clock);
                value.showLoading();
            }
        });
    }
}
