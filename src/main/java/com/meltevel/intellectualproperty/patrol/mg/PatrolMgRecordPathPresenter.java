/*
 * Fetches the recorded path entries for one patrol plan and passes them to a PatrolTaskPathView.
 * loadRecordPaths checks the network, reads the current user's punitId and pmuid, and calls
 * getPatrolRecordPath with the planId. The callback shows a 'geting' message on start and forwards
 * the error text on failure. On success it converts the response into a list for showPaths, and
 * showLoading closes both outcomes.
 */
package com.meltevel.intellectualproperty.patrol.mg;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskPathView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Description: 巡更公司管理的巡更人记录轨迹 Presenter
 */
public class PatrolMgRecordPathPresenter extends ValueHolder<PatrolTaskPathView> {

    private PatrolApi repository;
    private Context context;

    public PatrolMgRecordPathPresenter(Context context, PatrolTaskPathView value) {
        this.context = context;
        setValue(value);
        repository = PatrolApi.getInstance();
    }


    /*
      获取巡更日志和轨迹
       */
    public void loadRecordPaths(int planId){

        // With no network the view gets net_unavailable and no request is made.
        if(!NetworkUtils.isNetworkAvailable(context)){
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();
        repository.getPatrolRecordPath(context, punitId, pmuid,planId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null) {
                    value.showMessage(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String code, String msg) {
                // When value is null the outcome is dropped without touching the view; each
                // callback checks this first.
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

                // The body is read as a JSON array of PatrolMgRecordPath entries, which are shown
                // before showLoading.
                ArrayList<PatrolMgRecordPath> patrolMgRecordPath = JsonUtils.jsonToList(json, PatrolMgRecordPath.class);
                value.showPaths(patrolMgRecordPath);
                value.showLoading();
            }
        });
    }

}
