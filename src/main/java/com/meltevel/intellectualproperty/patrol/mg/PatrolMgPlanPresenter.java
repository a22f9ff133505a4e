/*
 * Drives a PatrolPlanDetailView for one patrol plan: it loads the plan's detail and sends the
 * cancel, enable, suspend and end operations, each keyed by planId together with the current
 * user's punitId and pmuid. All five methods share one shape: a network check that reports
 * net_unavailable and returns, then a single PatrolApi call. Its callback's onStart shows a
 * progress message, onError calls showLoading before reporting the error, and onComplete updates
 * the view and then calls showLoading. Nothing is kept between calls beyond the view, context and
 * repository set in the constructor.
 */
package com.meltevel.intellectualproperty.patrol.mg;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolPlanDetailView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * Description: 巡更公司管理的巡更详情 Presenter
 */
public class PatrolMgPlanPresenter extends ValueHolder<PatrolPlanDetailView> {

    private PatrolApi repository;
    private Context context;

    /**
     * The constructor only wires state: context for network checks and strings, the view via
     * setValue, and the PatrolApi instance; no request starts here.
     */
    public PatrolMgPlanPresenter(Context context, PatrolPlanDetailView value) {
        this.context = context;
        setValue(value);
        repository = PatrolApi.getInstance();
    }


    /**
     * A read-only request, so its start message is 'geting', while the four operations below
     * announce 'uping'.
     */
    public void loadPlanDetail(int planId) {

        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        // The ids come from App's current user on every call rather than being cached, so they
        // reflect whoever is signed in when the method runs.
        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        repository.getPatrolPlan(context, punitId, pmuid,planId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // onStart, like the other callbacks, checks value for null before touching the
                // view.
                if (value != null) {
                    value.showMessage(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) {
                    return;
                }
                // A failed detail load goes to the generic onError, whereas the four operations
                // use their own error methods.
                value.showLoading();
                value.onError(msg);
            }

            @Override
            public void onComplete(String json) {

                if (value == null) {
                    return;
                }

                // The response is one JSON object mapped to PatrolMgPlan; showPlanDetail runs
                // before showLoading.
                PatrolMgPlan patrolMgPlan = JsonUtils.fromJsonToClass(json, PatrolMgPlan.class);
                value.showPlanDetail(patrolMgPlan);
                value.showLoading();
            }
        });
    }

    /*
      取消巡检计划
       */
    public void cancelPlan(int planId){
        // Cancel is the only operation whose success carries data: the recordId read from the
        // response.
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        // The operations send the user's punitId and pmuid alongside planId, exactly as the detail
        // request does.
        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        // The four plan operations send identical arguments; only the type number differs: 40
        // here, 10 for enable, 20 for suspend, 30 for end.
        repository.cancelPatrolPlan(context, punitId, pmuid, planId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.uping));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                // Each operation reports failure through its own view method: showCancelPlanError
                // here, then showEnablePlanError, showSuspendPlanError and showEndPlanError below.
                // msg is passed on unchanged.
                value.showCancelPlanError(msg);
            }

            @Override
            public void onComplete(String json) {
                // The null check comes before parsing, so with no view the response is not read at
                // all.
                if(value == null){
                    return;
                }
                // Stays -1 when the response is null, is not an object, lacks "recordId" or holds
                // a non-integer there. The exception is dropped and showPlanCancelled still runs.
                int recordId = -1;
                try {
                    // Uses org.json rather than JsonUtils; e.g. a body of {"recordId":57} gives
                    // showPlanCancelled(57).
                    JSONObject obj = new JSONObject(json);
                    recordId = obj.getInt("recordId");
                } catch (Exception ignored){}

                value.showPlanCancelled(recordId);
                value.showLoading();
            }
        });
    }

    //启用
    public void enablePlan(int planId){
        // Enable, suspend and end share this flow and differ only in the PatrolApi method, the
        // error method and the success method; none of them reads the response body.
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        repository.enablePatrolPlan(context, punitId, pmuid, planId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.uping));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.showEnablePlanError(msg);
            }

            @Override
            public void onComplete(String json) {
                if(value == null){
                    return;
                }

                // A successful enable is reported through showPlanEnabled.
                value.showPlanEnabled();
                value.showLoading();
            }
        });
    }

    // 挂起
    public void suspendPlan(int planId){
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        // Suspend is sent for planId without checking the plan's current state locally.
        repository.suspendPatrolPlan(context, punitId, pmuid, planId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.uping));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) {
                    return;
                }

                // showLoading comes before showSuspendPlanError, as in every error path of this
                // class.
                value.showLoading();
                value.showSuspendPlanError(msg);
            }

            @Override
            public void onComplete(String json) {
                if (value == null) {
                    return;
                }
                // A successful suspend is reported through showPlanSuspended.
                value.showPlanSuspended();
                value.showLoading();
            }
        });


    }

    // 结束
    public void endPlan(int planId){
        // Offline, like every method here, this reports net_unavailable through showError and
        // returns before any callback can run.
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();

        repository.endPatrolPlan(context, punitId, pmuid, planId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.uping));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.showEndPlanError(msg);
            }

            @Override
            public void onComplete(String json) {
                if(value == null){
                    return;
                }

                // A successful end is reported through showPlanEnded. Enable, suspend and
                // end each call showLoading after their view update.
                value.showPlanEnded();
                value.showLoading();
            }
        });
    }

}
