/*
 * Loads filtered, paged patrol plans, and the option lists used to build those filters, into a
 * PatrolPlanListView. Both public methods check the network first and then call PatrolApi with a
 * callback that updates the view. loadPlans sends the current user's punitId and pmuid with the
 * status, page index, page size and text filter, while loadSearchOptions sends only the requested
 * search type. Responses are turned into lists before being shown. showLoading ends both the
 * success and error paths, except in loadPlans, where it depends on showProgress.
 */
package com.meltevel.intellectualproperty.patrol.mg;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolPlanListView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Description: 巡更公司管理的巡更计划列表 Presenter
 */
public class PatrolMgPlanListPresenter extends ValueHolder<PatrolPlanListView> {

    private PatrolApi repository;
    private Context context;

    public PatrolMgPlanListPresenter(Context context, PatrolPlanListView value) {
        this.context = context;
        setValue(value);
        repository = PatrolApi.getInstance();
    }

    /*
    条件检索巡更计划列表
     */
    public void loadPlans(int planStatus, int pageIndex, int pageSize, String planInfo, final boolean showProgress) {

        final UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();
        // Offline, the view gets net_unavailable and no request starts.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        repository.getPatrolPlanList(context, punitId, pmuid, planStatus,
                pageIndex, pageSize, planInfo, new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        // showProgress decides only the progress feedback: when false, onStart
                        // shows nothing and neither outcome calls showLoading, yet showPlans or
                        // onError still reach the view, e.g. with showProgress false and a failing
                        // request the view receives only onError(msg).
                        if (value != null && showProgress) {
                            value.showMessage(context.getString(R.string.geting));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (value == null) {
                            return;
                        }
                        if (showProgress) {
                            value.showLoading();
                        }
                        value.onError(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if (value == null) {
                            return;
                        }
                        // The response is read as a JSON array of plans; the list goes to
                        // showPlans before the optional showLoading.
                        ArrayList<PatrolMgPlan> patrolMgPlans = JsonUtils.jsonToList(json, PatrolMgPlan.class);
                        value.showPlans(patrolMgPlans);
                        if (showProgress) {
                            value.showLoading();
                        }
                    }
                });
    }

    /*
    获取巡更检索类型
     */
    public void loadSearchOptions(final PatrolMgSearchTypeEm type) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        // type is final so the anonymous callback can capture it and hand it back with the
        // results, letting the view tell which option list arrived.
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
                // Options come back as a list of NvBean entries; unlike loadPlans, showLoading
                // always follows here.
                ArrayList<NvBean> list = JsonUtils.jsonToList(json, NvBean.class);
                value.showSearchResults(type, list);
                value.showLoading();
            }
        });
    }
}
