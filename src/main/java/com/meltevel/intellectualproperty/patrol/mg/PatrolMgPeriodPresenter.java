/*
 * Looks up the patrol periods for the current user's unit and passes them, as integers, to a
 * PatrolPlanSelectView. loadPeriods checks the network, reads punitId and pmuid from the current
 * user and calls getPatrolPlanPeriod. The callback shows a 'geting' message on start and forwards
 * the error text on failure. On success it extracts the period list from the response and closes
 * with showLoading. The view field inherited from ValueHolder is the only state the method and its
 * callbacks share.
 */
package com.meltevel.intellectualproperty.patrol.mg;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolPlanSelectView;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.List;

/**
 * Description: 巡更周期查询 Presenter
 */
public class PatrolMgPeriodPresenter extends ValueHolder<PatrolPlanSelectView> {

    private PatrolApi repository;
    private Context context;

    public PatrolMgPeriodPresenter(Context context, PatrolPlanSelectView value) {
        this.context = context;
        setValue(value);
        repository = PatrolApi.getInstance();
    }

    /*
    巡更周期查询
     */
    public void loadPeriods(){
        // A missing network stops here with the net_unavailable string, and the server is not
        // contacted.
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        repository.getPatrolPlanPeriod(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.onError(msg);
            }

            @Override
            public void onComplete(String json) {

                if (value == null) {
                    return;
                }
                // Parsed with fastjson: the response must be an object whose "periodList" is an
                // array of integers, e.g. {"periodList":[1,3]} becomes [1, 3] for
                // showSelectedPlans.
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray periodArray = jsonObject.getJSONArray("periodList");
                List<Integer> periodList = periodArray.toJavaList(Integer.class);
                value.showSelectedPlans(periodList);
                value.showLoading();
            }
        });
    }
}
