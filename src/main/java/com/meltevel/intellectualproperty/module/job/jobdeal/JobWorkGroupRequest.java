/*
 * Sends a work-group list request over HttpUtils and shows a blocking loading dialog while it
 * runs. It then parses the JSON reply into WorkGroupBean items and passes the list to the
 * WorkGroupView. Network errors and parse errors both reach the view through onError.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.WorkGroupBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

/**
 * 工作组请求
 */

public class JobWorkGroupRequest implements HttpUtils.HttpCallback{

    private FragmentActivity activity;
    private WorkGroupView view;
    private LoadingDialog loadingDialog;

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public JobWorkGroupRequest(Context context, WorkGroupView listener){
        this.activity = (FragmentActivity) context;
        this.view = listener;
    }


    @Override
    public void start(){
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        // The user cannot cancel the dialog, so it stays open until onSuccess or onError dismisses
        // it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void onSuccess(String result){
        dismissLoading();
        if (null != view) {
            try {
                // If the result cannot be parsed as a WorkGroupBean list, the exception is printed
                // and reported to the view through onError. The dialog is already hidden.
                ArrayList<WorkGroupBean> list = JsonUtils.jsonToList(result, WorkGroupBean.class);
                // view.onSuccess is inside the try, so an exception from the view's own handler is
                // also reported back to it through onError.
                view.onSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
                view.onError(e.getMessage());
            }
        }
    }

    @Override
    public void onError(String msg){
        dismissLoading();
        if (null != view){
            view.onError(msg);
        }
    }

    /**
     * runOnUiThread lets a callback from any thread dismiss the dialog.
     */
    private void dismissLoading(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public void sendRequest(String paramsJson, String requestType) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(paramsJson, requestType, this);
        } else {
            // Offline, only a toast is shown and the view is not told.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
