/*
 * Fetches a single facility by id for the current user and shows it on a PatrolFacilityView.
 * Progress follows the same pattern as the other patrol presenters: a "getting" message on start,
 * then showLoading with either onError or showFacility.
 */
package com.meltevel.intellectualproperty.module.patrol.presenter.facility;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.facility.PatrolFacilityView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class PatrolFacilityPresenter extends ValueHolder<PatrolFacilityView> {
    private Context context;
    private PatrolApi patrolApi;

    public PatrolFacilityPresenter(Context context, PatrolFacilityView value) {
        this.context = context;
        setValue(value);
        patrolApi = PatrolApi.getInstance();
    }

    /**
     * facilityId is forwarded unchanged to getFacilityById.
     */
    public void loadFacility(int facilityId) {

        // The offline case returns before the user is read, so no current user is needed to get
        // the toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        // Once past the network check, a current user must exist because it is dereferenced
        // without a check.
        final UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        patrolApi.getFacilityById(context, punitId, pmuid, facilityId, new ApiClient.RequestCallback() {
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
                // The response is parsed as one PatrolMgFacility object, not a list.
                PatrolMgFacility mgFacility = JsonUtils.fromJsonToClass(data, PatrolMgFacility.class);
                value.showFacility(mgFacility);
                // Here showLoading comes after the facility is shown, but before onError in the
                // error path.
                value.showLoading();
            }
        });
    }


}
