/*
 * Backs a facility filter screen with two independent requests for the current user.
 * loadFilteredFacilities fetches one page of patrol history, filtered by type and region, and
 * shows it as a list of PatrolMgFacility. loadRegions fetches the region list. Both methods take
 * punitId and pmuid from App's current user and stop with a toast when offline. The showLoading
 * flag lets a facility load skip both the "getting" message and the showLoading call, so a call
 * with false updates the list with no extra view calls around it.
 */
package com.meltevel.intellectualproperty.module.patrol.presenter.facility;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.facility.PatrolRegionFacilityView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolFacilityFilterPresenter extends ValueHolder<PatrolRegionFacilityView> {

    private Context context;
    private PatrolApi patrolApi;

    public PatrolFacilityFilterPresenter(Context context, PatrolRegionFacilityView value) {
        this.context = context;
        setValue(value);
        patrolApi = PatrolApi.getInstance();
    }

    /**
     * The guards run in order: missing view, missing user, then network. The first two return
     * silently, so only the offline case produces a toast.
     */
    public void loadFilteredFacilities(int page, int pageSize, PatrolMgTypeEm type, String region, boolean showLoading) {
        if (value == null) return;

        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        // page, pageSize, type and region are forwarded to the API unchanged.
        patrolApi.getPatrolHistoryList(context, punitId, pmuid, page, pageSize, type, region, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                // This uses the method parameter showLoading, which the anonymous callback
                // captures, not the view method of the same name.
                if (showLoading)
                    value.showMessage(context.getString(R.string.geting));
            }

            @Override
            public void onError(String error, String message) {
                if (value == null) return;
                if (showLoading)
                    value.showLoading();
                // The error message reaches the view whatever the flag is; only the showLoading
                // call depends on it.
                value.onError(message);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;

                // The response is parsed as a JSON array into an ArrayList of PatrolMgFacility.
                ArrayList<PatrolMgFacility> datas = JsonUtils.jsonToList(data, PatrolMgFacility.class);
                value.showFacilities(datas);
                if (showLoading)
                    value.showLoading();
            }
        });
    }

    /**
     * Needs a current user and an attached view at call time, because both are used before any
     * check. Unlike loadFilteredFacilities, this method always shows the "getting" message and
     * calls showLoading.
     */
    public void loadRegions() {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        patrolApi.getPatrolRegionList(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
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

                // Regions are handed to showRegions before showLoading, matching the order used
                // for facilities.
                ArrayList<PatrolMgRegion> datas = JsonUtils.jsonToList(data, PatrolMgRegion.class);
                value.showRegions(datas);
                value.showLoading();
            }
        });
    }
}
