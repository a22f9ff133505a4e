/*
 * Loads a searchable, paged list of patrol points for a PatrolPointView and sends patrol-point
 * delete requests by id. Both methods read punitId and pmuid from the current user and call
 * PatrolApi. The list path checks the network first, parses the reply into PatrolMgPoint objects
 * and can show a loading message. The delete path shows no progress and, on success, passes the
 * caller's count to the view. List errors go to showPointTitle and delete errors to onError.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.PatrolPointView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolPresenter extends ValueHolder<PatrolPointView> {

    private Context context;
    private PatrolApi patrolModel;

    public PatrolPresenter(Context context, PatrolPointView value) {
        this.context = context;
        setValue(value);

        patrolModel = PatrolApi.getInstance();
    }

    /**
     * Sends deletePatrolPoint for id. On success the count given by the caller is passed as it is
     * to showPointCount, and on failure the server message goes to onError.
     */
    public void loadPatrolRecord(int id, int count) {
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        patrolModel.deletePatrolPoint(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;
                value.onError(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                // The reply data is not read; the displayed count comes only from the count
                // parameter.
                value.showPointCount(count);
            }
        });
    }

    /**
     * search is sent as the name filter for the requested page, and loading decides whether an
     * indicator is shown and hidden.
     */
    public void loadPatrolPoints(int page, String search, boolean loading) {
        UserBean userBean = App.getInstance().getCurrentUser();
        String punitId = userBean.getPunitId();
        String pmuid = userBean.getPmuid();

        // Without a network the request is never sent; the list-error callback shows the toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showPointTitle(context.getString(R.string.net_unavailable));
            return;
        }

        patrolModel.getPatrolPointListByName(context, punitId, pmuid, page, search, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // The indicator appears only when the view is still held and the caller asked for
                // loading.
                if (value != null && loading) value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String msg) {
                if (value == null) return;
                if (loading) value.hideLoading();
                value.showPointTitle(msg);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                // The reply is parsed into PatrolMgPoint objects; showPoints runs before the
                // indicator is hidden.
                ArrayList<PatrolMgPoint> list = JsonUtils.jsonToList(data, PatrolMgPoint.class);
                value.showPoints(list);
                if (loading) value.hideLoading();
            }
        });
    }
}
