/*
 * Fetches a patrol task record and its recorded path for the task detail view. Both methods follow
 * the same steps. They fail fast with net_unavailable when offline, read the current user's unit
 * id and pmuid, and call one PatrolApi request. They then show the parsed result before
 * showLoading, or on error call showLoading and then onError with the reason. Neither method
 * depends on the other having run.
 */
package com.meltevel.intellectualproperty.patrol.task.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskDetailView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PatrolTaskPresenter extends ValueHolder<PatrolTaskDetailView> {

    /**
     * Context for the network check, string lookups and each repository request.
     */
    private Context context;
    private PatrolApi repository;


    /**
     * Stores the view that the callbacks use and takes the PatrolApi instance from getInstance.
     */
    public PatrolTaskPresenter(Context context, PatrolTaskDetailView view) {
        this.context = context;
        setValue(view);
        this.repository = PatrolApi.getInstance();
    }

    /**
     * 获取任务信息
     */
    public void loadTask(int recordsId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        // The user's punit id is sent as the department argument of getPatrolRecord.
        String departmentId = user.getPunitId();
        String account = user.getPmuid();
        repository.getPatrolRecord(context, departmentId, account, recordsId, new ApiClient.RequestCallback() {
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
                // The reply is one JSON object, mapped to PatrolMgTask.
                PatrolMgTask task = JsonUtils.fromJsonToClass(response, PatrolMgTask.class);
                value.showTaskDetail(task);
                value.showLoading();
            }
        });
    }

    /**
     * 加载轨迹信息
     */
    public void loadRecordPaths(int recodeId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String departmentId = user.getPunitId();
        String account = user.getPmuid();
        // Uses the same user fields as loadTask; only the request and the parsed type differ.
        repository.getPatrolRecordPath(context, departmentId, account, recodeId, new ApiClient.RequestCallback() {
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
                // Path errors reach the same onError as task errors, so the view cannot tell from
                // the call alone which load failed.
                value.onError(reason);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) {
                    return;
                }
                // Unlike in loadTask, the reply is read as a JSON array, and jsonToList maps its
                // elements to PatrolMgRecordPath objects for showTaskPaths.
                ArrayList<PatrolMgRecordPath> paths = JsonUtils.jsonToList(response, PatrolMgRecordPath.class);
                value.showTaskPaths(paths);
                value.showLoading();
            }
        });
    }
}
