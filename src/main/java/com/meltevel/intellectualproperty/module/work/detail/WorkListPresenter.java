/*
 * Loads the job logs for a work item and hands the parsed list to a WorkDetailView. loadList posts
 * the request only when a network is available, otherwise it shows a toast. onSuccess parses the
 * JSON array into JobLog objects on the UI thread, and failures go to the view's onError.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.List;

public class WorkListPresenter implements HttpUtils.HttpCallback {
    private WorkDetailView view;
    private FragmentActivity activity;

    public WorkListPresenter(Context context, WorkDetailView workDetailView){
        this.activity = (FragmentActivity)context;
        this.view = workDetailView;
    }

    @Override
    public void onError(final String error) {
        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the onError that WorkDetailView inherits rather than a dedicated
                    // method.
                    view.onError(error);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String result) {
        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<JobLog> jobLogList= JsonUtils.jsonToList(result,JobLog.class);
                        view.onSuccess(jobLogList);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        view.onError("请求数据错误，请重新操作");
                    }
                }
            });
        }
    }

    public void loadList(String params,String route) {
        if(NetworkUtils.isNetworkAvailable(activity)){
            HttpUtils.postData(params, route, this);
        }else{
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    /**
     * No loading dialog here; start does nothing.
     */
    @Override
    public void start() {

    }
}
