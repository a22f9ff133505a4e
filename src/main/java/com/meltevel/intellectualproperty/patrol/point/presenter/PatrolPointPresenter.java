/*
 * Loads one patrol point by its numeric id and hands it to the point view. The constructor keeps
 * the view through setValue and takes the PatrolApi instance from getInstance. loadPoint checks
 * the network, reads the current user's unit id and pmuid, calls getPatrolPointById, and turns the
 * reply into a PatrolMgPoint.
 */
package com.meltevel.intellectualproperty.patrol.point.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.point.PatrolPointView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

/**
 * 巡更点
 */

public class PatrolPointPresenter extends ValueHolder<PatrolPointView> {

    /**
     * Context used for the network check, string resources and the request.
     */
    private Context context;
    private PatrolApi repository;

    public PatrolPointPresenter(Context context, PatrolPointView view) {
        this.context = context;
        setValue(view);
        repository = PatrolApi.getInstance();
    }

    /**
     * 获取巡更点详情
     */
    public void loadPoint(int id) {
        // No request is made when offline, and the view only gets the net_unavailable message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String account = user.getPmuid();
        repository.getPatrolPointById(context, punitId, account, id, new ApiClient.RequestCallback() {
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
                // Here showLoading is called before onError, while on success it follows
                // showPoint.
                value.onError(reason);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) {
                    return;
                }
                // The whole reply body is parsed as one PatrolMgPoint object, not as a list.
                PatrolMgPoint point = JsonUtils.fromJsonToClass(response, PatrolMgPoint.class);
                value.showPoint(point);
                value.showLoading();
            }
        });
    }
}
