/*
 * Drives the patrol task list screen: each public method checks network availability, reads the
 * current user's punitId and pmuid where the request needs them, calls one PatrolApi endpoint and
 * maps its callback onto PatrolTaskListView methods. The callbacks share one pattern: onStart
 * shows a getting or uploading message, onError usually calls showLoading then onError, and
 * onComplete calls a method-specific view update followed by showLoading. Each callback step is
 * guarded by a null check on the inherited value. The action methods differ mainly in endpoint and
 * in which view method success triggers, so the view decides what to refresh after each.
 */
package com.meltevel.intellectualproperty.patrol.task.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskListView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;

/**
 * Describe: 巡更任务模块数据请求P层
 */
public class PatrolTaskListPresenter extends ValueHolder<PatrolTaskListView>{

    /**
     * Used both for the network check and for resolving message strings inside the callbacks.
     */
    private Context context;
    private PatrolApi patrolService;

    public PatrolTaskListPresenter(Context context, PatrolTaskListView value) {
        this.context = context;
        // The view goes into ValueHolder; the callbacks read it back as value and skip all work
        // when it is null.
        setValue(value);
        patrolService = PatrolApi.getInstance();
    }

    /** 查询巡更任务记录集合 */
    public void loadTaskList(int type, int modeType, int status, String md, String lx, int sort, int pageNum, boolean isToastAndLoading){
        // Unlike the other methods, the user is read before the network check, so getCurrentUser
        // runs even when offline. The filter arguments type, modeType, status, md, lx, sort and
        // pageNum go to the API as given.
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Offline, the error is shown even when isToastAndLoading is false.
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        // isToastAndLoading gates the UI feedback: true gives a message on start and showLoading
        // on error and completion; false skips both, so only onError or showTasks reach the view.
        patrolService.getPatrolRecordList(context, punitId, pmuid, type, modeType, status, md, lx, sort, pageNum, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null && isToastAndLoading)
                    value.showMessage(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                if (isToastAndLoading)
                    value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                ArrayList<PatrolMgTask> data = JsonUtils.jsonToList(json, PatrolMgTask.class);
                // The presenter keeps no list state, so each page's result goes to showTasks
                // alone.
                value.showTasks(data);
                if (isToastAndLoading)
                    value.showLoading();
            }
        });
    }

    /** 完成任务 */
    public void completeTask(PatrolMgTask task) {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Offline calls reach value with no null check, so every method here needs a view set
            // beforehand.
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // Only the task id is sent; on success the same task object is passed back to
        // showTaskStart.
        patrolService.operatePatrolRecordWithType0(context, punitId, pmuid, task.getId(), new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // Every write request (this one, updateTaskStatus, cancelTask, uploadTask and
                // handleTask) shows the uping string on start; the queries show geting.
                if (value != null)
                    value.showMessage(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                value.showTaskStart(task);
                value.showLoading();
            }
        });
    }

    /** 开始巡更 */
    public void updateTaskStatus(int id, int headUid) {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // headUid is sent unchanged; success only tells the view through showRefreshEnd and passes
        // no data.
        patrolService.handlePatrolRecordWithType10(context, punitId, pmuid, id, headUid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null)
                    value.showMessage(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                value.showRefreshEnd();
                // As in the other action methods, the view update comes before showLoading on
                // success.
                value.showLoading();
            }
        });
    }

    /** 取消任务 */
    public void cancelTask(int id) {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // Success calls showRefreshStart with no data; the response body is ignored.
        patrolService.handlePatrolRecordWithType30(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null)
                    value.showMessage(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                value.showRefreshStart();
                value.showLoading();
            }
        });
    }

    /** 上传任务 */
    public void uploadTask(int id) {
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // On success the body is ignored and showEmptyTasks is called.
        patrolService.handlePatrolRecordWithType20(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null)
                    value.showMessage(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                value.showEmptyTasks();
                value.showLoading();
            }
        });
    }

    /** 查询巡更轨迹集合 */
    public void loadRecordPaths(int id){
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // The parsed PatrolMgRecordPath items go to showTaskRecords.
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
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                //成功
                ArrayList<PatrolMgRecordPath> data = JsonUtils.jsonToList(json, PatrolMgRecordPath.class);
                value.showTaskRecords(data);
                value.showLoading();
            }
        });
    }

    /** 请求搜索条件 */
    public void searchTasks(PatrolMgSearchTypeEm type){
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        // No user ids are sent here, only the search type, and the same type is passed back with
        // the results to showSearchResults.
        patrolService.getPatrolSearchTypes(context, type, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null)
                    value.showMessage(context.getString(R.string.geting));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                value.showLoading();
                value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;

                // The results are parsed as NvBean items.
                ArrayList<NvBean> data = JsonUtils.jsonToList(json, NvBean.class);
                value.showSearchResults(type, data);
                value.showLoading();
            }
        });
    }

    /**
     * Sends a task with a remark through one of two endpoints chosen by isResume: false uses
     * operatePatrolRecordWithType1 and true uses operatePatrolRecordWithType1Confirm. Both share
     * the callback built below, so success always ends in showTaskEnd(task).
     */
    public void handleTask(PatrolMgTask task, boolean isResume, String remark){

        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // The callback is built once and passed to whichever endpoint is chosen, so both paths
        // behave the same in the UI.
        ApiClient.RequestCallback callback = new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null)
                    value.showMessage(context.getString(R.string.uping));
            }

            @Override
            public void onError(String code, String error) {
                if (value == null)
                    return;
                // showLoading runs for every error before branching. Code "1" goes to
                // showTaskUpdate with the task, the server's error text and the original remark;
                // an empty code or any other value goes to onError.
                value.showLoading();
                //返回码为1时交给界面处理
                if (StringUtils.isNotEmpty(code) && code.equals("1"))
                    value.showTaskUpdate(task, error, remark);
                else
                    value.onError(error);
            }

            @Override
            public void onComplete(String json) {
                if (value == null)
                    return;
                // On success the original task object, not parsed data, goes to showTaskEnd, and
                // the JSON body is not read.
                value.showTaskEnd(task);
                value.showLoading();
            }
        };
        // Example: handleTask(task, false, "late") posts to the Type1 endpoint, while
        // handleTask(task, true, "late") posts to the Type1Confirm endpoint with the same id and
        // remark.
        if (!isResume)
            patrolService.operatePatrolRecordWithType1(context, punitId, pmuid, task.getId(), remark, callback);
        else
            patrolService.operatePatrolRecordWithType1Confirm(context, punitId, pmuid, task.getId(),
                    remark, callback);
    }
}
