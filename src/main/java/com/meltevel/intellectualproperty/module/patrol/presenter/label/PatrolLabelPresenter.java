/*
 * Lists the patrol labels of the current user's unit and deletes a label by id. loadLabels checks
 * connectivity, fetches the labels and passes them to showLabels, with the usual "getting" message
 * and showLoading around the request. loadLabel sends deletePatrolLabel for the given id and, on
 * success, reports that same id to the view through showLabelCount.
 */
package com.meltevel.intellectualproperty.module.patrol.presenter.label;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgLabel;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.label.PatrolLabelListView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolLabelPresenter extends ValueHolder<PatrolLabelListView> {

    private Context context;
    private PatrolApi patrolApi;

    public PatrolLabelPresenter(Context context, PatrolLabelListView value) {
        this.context = context;
        setValue(value);
        patrolApi = PatrolApi.getInstance();
    }

    /**
     * Needs a current user and an attached view, since both are used before the request starts.
     */
    public void loadLabels() {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        patrolApi.getPatrolLabels(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showMessage(context.getString(R.string.geting));
            }

            @Override
            public void onError(String error, String message) {
                if (value == null) return;
                value.showLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;

                // The response is parsed as a JSON array into an ArrayList of PatrolMgLabel.
                ArrayList<PatrolMgLabel> datas = JsonUtils.jsonToList(data, PatrolMgLabel.class);
                value.showLabels(datas);
                value.showLoading();
            }
        });
    }

    /**
     * This method has no connectivity check, no start message and no showLoading call; only
     * onError or showLabelCount reach the view. id is final so the callback can read it.
     */
    public void loadLabel(final int id) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        patrolApi.deletePatrolLabel(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error, String message) {
                if (value == null) return;
                value.onError(message);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                // The response body is not read; the view receives the id that was sent with the
                // request.
                value.showLabelCount(id);
            }
        });
    }
}
