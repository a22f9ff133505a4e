/*
 * Requests the patrol path list for one record id and hands the parsed list to a
 * PatrolTaskPathView. The constructor stores the Context, the view (through ValueHolder.setValue)
 * and the shared PatrolApi instance. loadRecordPaths checks the network, reads the current user's
 * punitId and pmuid, and sends the request. Its callback shows a message on start, calls
 * showLoading then onError on failure, and calls showPaths then showLoading on success, each
 * guarded by a null check on the inherited value.
 */
package com.meltevel.intellectualproperty.patrol.task.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskPathView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Describe: 巡更轨迹模块数据请求P层
 */
public class PatrolRecordPresenter extends ValueHolder<PatrolTaskPathView> {

    private Context context;
    private PatrolApi patrolService;

    public PatrolRecordPresenter(Context context, PatrolTaskPathView value) {
        this.context = context;
        setValue(value);
        patrolService = PatrolApi.getInstance();
    }

    /** 查询巡更轨迹集合 */
    public void loadRecordPaths(int id){
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // When offline no request is made and value is used without a null check, so a view
            // must be set before this is called.
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // This is the same request as loadRecordPaths in PatrolTaskListPresenter; only the view
        // method that receives the list differs.
        patrolService.getPatrolRecordPath(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null)
                    value.showMessage(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                // On the error path showLoading comes before onError, while on success it comes
                // after showPaths.
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                ArrayList<PatrolMgRecordPath> data = JsonUtils.jsonToList(json, PatrolMgRecordPath.class);
                value.showPaths(data);
                value.showLoading();
            }
        });
    }
}
