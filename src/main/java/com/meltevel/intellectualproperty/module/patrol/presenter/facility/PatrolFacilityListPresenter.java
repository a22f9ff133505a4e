/*
 * Loads one page of history records for the current user and shows them as a list of
 * PatrolMgFacilityDetail. loadFacilities checks connectivity, builds a single callback, and then
 * picks the endpoint by comparing type with the codes of PatrolMgTypeEm.Patrol and
 * PatrolMgTypeEm.Facility. Both endpoints feed the same callback, so the view handling is
 * identical whichever one is used.
 */
package com.meltevel.intellectualproperty.module.patrol.presenter.facility;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacilityDetail;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.facility.PatrolFacilityDetailView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolFacilityListPresenter extends ValueHolder<PatrolFacilityDetailView> {

    private Context context;
    private PatrolApi patrolApi;

    public PatrolFacilityListPresenter(Context context, PatrolFacilityDetailView value) {
        this.context = context;
        setValue(value);
        patrolApi = PatrolApi.getInstance();
    }

    /**
     * Needs a current user, since the user is dereferenced before the network check.
     */
    public void loadFacilities(int page, int pageSize, int type) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        // The callback is built before the endpoint is chosen so that both branches share the same
        // view handling.
        ApiClient.RequestCallback callback = new ApiClient.RequestCallback() {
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

                // Responses from both endpoints are parsed with the same class.
                ArrayList<PatrolMgFacilityDetail> datas = JsonUtils.jsonToList(data, PatrolMgFacilityDetail.class);
                value.showFacilityDetails(datas);
                value.showLoading();
            }
        };

        // Example: a type equal to Patrol.code goes to getPatrolHistory, and one equal to
        // Facility.code goes to getFacilityPatrolHistory. A type matching neither code sends no
        // request, so the view receives nothing, not even the "getting" message.
        if (type == PatrolMgTypeEm.Patrol.code) {
            patrolApi.getPatrolHistory(context, punitId, pmuid, page, pageSize, callback);
        } else if (type == PatrolMgTypeEm.Facility.code) {
            patrolApi.getFacilityPatrolHistory(context, punitId, pmuid, page, pageSize, callback);
        }
    }

}
