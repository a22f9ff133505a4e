/*
 * Drives the patrol clock edit view by loading a clock record by sn and by posting a sign-in for a
 * point. Both methods check the network first, take the unit id and pmuid from the current user,
 * and call a PatrolApi request. Each request's callback writes back to the view held through
 * setValue. Each callback returns early when value is null, so no view method is called on null.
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
import com.meltevel.intellectualproperty.patrol.view.clock.PatrolClockEditView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolClockPresenter extends ValueHolder<PatrolClockEditView> {

    private Context context;
    private PatrolApi repository;

    public PatrolClockPresenter(Context context, PatrolClockEditView view) {
        this.context = context;
        setValue(view);
        this.repository = PatrolApi.getInstance();
    }

    /**
     * 获取巡更详情
     */
    public void loadPatrolClock(String sn) {
        // Unlike signIn, this method returns before the network check when there is no view, so
        // showError is never reached on null.
        if (value == null) return;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String account = user.getPmuid();
        // The kind argument "Patrol" is passed to the shared lookup. The reply body is turned into
        // a PatrolMgClock and shown before showLoading is called.
        repository.getPatrolRecodeBySn(context, punitId, account, sn, "Patrol", true, new ApiClient.RequestCallback() {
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

    /**
     * 上传签到信息
     */
    public void signIn(int pointId,int signType,int logId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // Sends the point, sign type and log id as given, and the callback's onStart shows the
        // signing message.
        repository.addPatrolPointLog(context, punitId, pmuid, pointId, signType,logId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) value.showMessage(context.getString(R.string.signing));
            }

            @Override
            public void onError(String code, String reason) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                // Sign-in errors go to showClockSaved with the server's reason, not to onError as
                // in loadPatrolClock.
                value.showClockSaved(reason);
            }

            @Override
            public void onComplete(String response) {
                 if (value == null) {
                     return;
                 }
                 try {
                     JSONObject object = new JSONObject(response);
                     // logDate and signType are required, so a reply missing either one jumps to
                     // the catch block. nextPoint is optional and falls back to an empty string.
                     long logDate = object.getLong("logDate");
                     // This local shadows the logId parameter and holds the reply's signType. For
                     // {"logDate":5000,"signType":2,"nextPoint":"B"} the view gets
                     // showClockUpdate(5000, 2, "B"). Without nextPoint, the third argument is "".
                     Integer logId = object.getInt("signType");
                     String nextPoint = "";
                     if(object.has("nextPoint")){
                         nextPoint = object.getString("nextPoint");
                     }
                     value.showClockUpdate(logDate,logId,nextPoint);
                     value.showLoading();
                 } catch (JSONException e) {
                     e.printStackTrace();
                     // On a parse failure, showLoading runs before showClockSaved with an empty
                     // reason, in the same order as in onError.
                     value.showLoading();
                     value.showClockSaved("");
                 }
            }
        });
    }
}
