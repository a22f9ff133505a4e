/*
 * Fetches one work item's details, parses the JSON reply into a WorkBean on the UI thread and
 * passes it to the WorkDetailView, or reports an error. It shows no loading dialog, and start does
 * nothing.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class WorkDetailPresenter implements HttpUtils.HttpCallback {
    private WorkDetailView view;
    private FragmentActivity activity;

    public WorkDetailPresenter(Context context, WorkDetailView workDetailView){
        this.activity = (FragmentActivity)context;
        this.view = workDetailView;
    }

    @Override
    public void start() {

    }

    @Override
    public void onError(final String error) {
        // The null check lets a presenter built with a null view drop errors silently.
        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.showDetailError(error);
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
                        // Parsing happens inside the UI-thread runnable, so the whole reply is
                        // parsed on the main thread.
                        WorkBean workBean=JsonUtils.fromJsonToObject(WorkBean.class,result);
                        view.showWorkDetail(workBean);
                    } catch (Exception e) {
                        // Any parse failure becomes a fixed retry message instead of the raw
                        // exception.
                        view.showDetailError("数据解析错误，请稍后重试");
                    }
                }
            });
        }
    }
    public void loadDetail(String params,String route) {
        if(NetworkUtils.isNetworkAvailable(activity)){
            HttpUtils.postData(params, route, this);
        }else{
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
