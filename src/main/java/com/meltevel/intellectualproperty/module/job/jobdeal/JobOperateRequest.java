/*
 * Sends a job operation request over HttpUtils and turns its callbacks into view updates. start
 * shows a blocking loading dialog, and onSuccess or onError hide it and notify the JobActionView.
 * On success the stored action code picks a fixed confirmation message, which is passed to the
 * view along with the same code. setAction must be called before sendRequest so that the response
 * is matched to the right action.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * 工单项操作请求
 */

public class JobOperateRequest implements HttpUtils.HttpCallback{
    private FragmentActivity activity;
    private JobActionView view;
    private LoadingDialog loadingDialog;
    /**
     * Defaults to empty, which matches no branch in onSuccess, so a success then only hides the
     * dialog.
     */
    private String action = "";

    /**
     * The context must be a FragmentActivity or the cast throws ClassCastException; the activity
     * supplies the dialog, the strings and the UI thread.
     */
    public JobOperateRequest(Context context, JobActionView listener){
        this.activity = (FragmentActivity) context;
        this.view = listener;
    }

    @Override
    public void start(){
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        // Neither the back key nor an outside touch can close the dialog, so it stays open until a
        // callback dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void onSuccess(String result){
        dismissLoading();
        if (null != view) {
            try {
                // Codes are compared exactly, so any code not listed here, including one in a
                // different letter case, sends nothing to the view.
                if (action.equals("JOB_BTN_CLOSE")){
                    view.onActionView("已关闭工单","JOB_BTN_CLOSE");
                } else if (action.equals("JOB_BTN_CANCEL_HANG")){
                    view.onActionView("已取消挂起","JOB_BTN_CANCEL_HANG");
                } else if (action.equals("JOB_BTN_CHECK_HANG")){
                    view.onActionView("已审核","JOB_BTN_CHECK_HANG");
                } else if (action.equals("JOB_BTN_REDISPATCH")){
                    view.onActionView("已派单","JOB_BTN_REDISPATCH");
                } else if (action.equals("JOB_BTN_APPLY_HANG")){
                    view.onActionView("已申请挂起","JOB_BTN_APPLY_HANG");
                } else if (action.equals("JOB_BTN_BACK")){
                    view.onActionView("已回退","JOB_BTN_BACK");
                } else if (action.equals("JOB_BTN_WRITEDOWN")){
                    view.onActionView("已追记","JOB_BTN_WRITEDOWN");
                } else if (action.equals("JOB_BTN_SUP")){
                    view.onActionView("已督办","JOB_BTN_SUP");
                } else if (action.equals("JOB_BTN_CANCEL")){
                    view.onActionView("已撤销","JOB_BTN_CANCEL");
                } else if (action.equals("JOB_BTN_END")){
                    view.onActionView("已结束工单","JOB_BTN_END");
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * Dismissal is posted to the UI thread, so it works whichever thread delivers the callback.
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
            // Without a network only a toast is shown and HttpUtils is not called, so the view
            // gets no callback.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    public void setAction(String action){
        this.action = action;
    }
}
