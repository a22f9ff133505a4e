/*
 * Fetches the patrol check log for the logged-in user's unit and passes the parsed record to a
 * PatrolRecordView. The constructor stores the context and view and takes the shared PatrolApi
 * instance. loadRecord checks connectivity, reads punitId and pmuid from the current user held by
 * App, and sends one request. Its callbacks drive the view: a "getting" message on start, then
 * either onError or showRecord, each paired with a showLoading call.
 */
package com.meltevel.intellectualproperty.module.patrol.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecord;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view2.PatrolRecordView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class PatrolRecordPresenter extends ValueHolder<PatrolRecordView> {

    private Context context;
    private PatrolApi patrolApi;

    public PatrolRecordPresenter(Context context, PatrolRecordView value) {
        this.context = context;
        setValue(value);
        patrolApi = PatrolApi.getInstance();
    }

    /**
     * type and day are passed to getPatrolCheckLog unchanged; nothing here checks their range.
     */
    public void loadRecord(int type, int day) {
        // The connectivity check runs before the user is read, so when offline the view gets only
        // a toast and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }
        // The user is dereferenced without a null check, so a current user must be set before this
        // is called.
        final UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        patrolApi.getPatrolCheckLog(context, type, punitId, pmuid, day, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String error, String message) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) {
                    return;
                }
                // The whole response body is parsed into a single PatrolMgRecord.
                PatrolMgRecord mgRecord = JsonUtils.fromJsonToClass(data, PatrolMgRecord.class);
                value.showRecord(mgRecord);
                // On success showLoading follows showRecord, while in onError it comes before
                // onError.
                value.showLoading();
            }
        });
    }
}
