/*
 * Fetches option lists for a search type and submits new patrol plans, reporting both to a
 * PatrolSearchView. loadSearchOptions checks the network and calls getPatrolSearchTypes, returning
 * the options together with the requested type. addPatrolPlan forwards every field it receives,
 * plus the current user's punitId and pmuid, to addPatrolPlan on PatrolApi. Success of a
 * submission is signalled by showSearchStart after showLoading.
 */
package com.meltevel.intellectualproperty.patrol.mg;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolSearchView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Description: 巡更公司管理的检索的户外搜索：添加计划 Presenter
 */
public class PatrolMgSearchPresenter extends ValueHolder<PatrolSearchView> {

    private PatrolApi repository;
    private Context context;

    public PatrolMgSearchPresenter(Context context, PatrolSearchView value) {
        this.context = context;
        setValue(value);
        repository = PatrolApi.getInstance();
    }

    /**
     * Same request and handling as loadSearchOptions in PatrolMgPlanListPresenter, but the results
     * go to a PatrolSearchView.
     */
    public void loadSearchOptions(final PatrolMgSearchTypeEm type) {
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        // type is final so the callback can pass it back, letting the view match the returned list
        // to the option type it asked for.
        repository.getPatrolSearchTypes(context, type, new ApiClient.RequestCallback() {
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

                // Options arrive as a list of NvBean items and are shown together with the type
                // they belong to.
                ArrayList<NvBean> list = JsonUtils.jsonToList(json, NvBean.class);
                value.showSearchResults(type, list);
                value.showLoading();
            }
        });
    }

    /**
     * 上传巡更计划
     */
    public void addPatrolPlan(String name, int type, int routeId, int period,
                              String scheduleEffDate, String scheduleExpDate, String beginTime, String endTime,
                              String headUid, String pmuids, String preMinute, String overtime, String remark,
                              boolean model, boolean autoStart, int labelId) {
        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        // All plan values are passed as given, with no parsing or checks here: dates, times and
        // minute counts stay strings, and model and autoStart stay booleans.
        repository.addPatrolPlan(context, punitId, pmuid,
                name, type, routeId, period,
                scheduleEffDate, scheduleExpDate, beginTime, endTime,
                headUid, pmuids, preMinute, overtime, remark,
                model, autoStart, labelId, new ApiClient.RequestCallback() {

                    @Override
                    public void onStart() {
                        value.showMessage(context.getString(R.string.uping));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (value == null) {
                            return;
                        }
                        // On failure the message text reaches onError unchanged.
                        value.showLoading();
                        value.onError(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if(value == null){
                            return;
                        }
                        // The response body is not read; showLoading runs first here, then
                        // showSearchStart reports the successful submission.
                        value.showLoading();
                        value.showSearchStart();
                    }
                });
    }
}
