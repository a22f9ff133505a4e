/*
 * Fetches the patrol plan map for the signed-in user's unit and hands the parsed result to a
 * PatrolMapView. The constructor stores the context and view and takes the PatrolApi instance.
 * loadMap then checks the network, reads punitId and pmuid from the current user and issues one
 * request whose callbacks drive the view: a 'geting' message on start, then either the error text
 * or the parsed map, with showLoading closing both paths.
 */
package com.meltevel.intellectualproperty.patrol.mg;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgMap;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolMapView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

/**
 * Description: 巡更公司管理的巡更计划地图 Presenter
 */
public class PatrolMgMapPresenter extends ValueHolder<PatrolMapView> {

    private PatrolApi repository;
    private Context context;

    public PatrolMgMapPresenter(Context context, PatrolMapView value) {
        this.context = context;
        setValue(value);
        repository = PatrolApi.getInstance();
    }

    /*
    获取巡更地图详情
     */
    public void loadMap(){
        // Without a network the view gets the net_unavailable string and no request is made, so
        // none of the callbacks below run.
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        repository.getPatrolPlanMap(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String code, String msg) {
                // When value is null the outcome is dropped without touching the view; every
                // callback here makes the same check.
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.onError(msg);
            }

            @Override
            public void onComplete(String json) {
                if(value == null){
                    return;
                }
                // The whole response body is parsed as one PatrolMgMap; showMap runs before
                // showLoading, while the error path calls showLoading first.
                PatrolMgMap patrolMgMap = JsonUtils.fromJsonToClass(json, PatrolMgMap.class);
                value.showMap(patrolMgMap);
                value.showLoading();
            }
        });
    }

}
