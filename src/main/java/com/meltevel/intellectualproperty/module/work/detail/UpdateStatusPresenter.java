/*
 * Posts a work status change and reports the result to whichever view the presenter was built
 * with, a WorkDetailView or a WorkListView. Each constructor sets only one of the two view fields.
 * Both callbacks check the detail view first, then the list view, and forward on the UI thread.
 * start shows a loading dialog that cannot be cancelled, and hideLoading dismisses it at the start
 * of either callback.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.work.WorkListView;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * 修改工作状态
 */
public class UpdateStatusPresenter implements HttpUtils.HttpCallback{
    private WorkDetailView view;
    /**
     * Set only by the list constructor; stays null when built for the detail screen.
     */
    private WorkListView workListView;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;

    public UpdateStatusPresenter(Context context, WorkDetailView workDetailView){
        this.activity = (FragmentActivity)context;
        this.view = workDetailView;
    }
    public UpdateStatusPresenter(Context context, WorkListView workListView){
        this.activity = (FragmentActivity)context;
        this.workListView = workListView;
    }
    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.work_add18));
        // Cancel and outside-touch are both disabled, so the dialog stays up until a callback
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void hideLoading(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String error) {
        // The dialog is dismissed before the view check, so it closes even when both view fields
        // are null.
        hideLoading();
        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.showUpdateError(error);
                }
            });
        } else if(workListView!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    workListView.showError(error);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String result) {
        hideLoading();
        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both screens receive the same fixed text; the server result is unused.
                    view.showUpdateSuccess("修改工作状态成功");
                }
            });
        }else if(workListView!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    workListView.showMessage("修改工作状态成功");
                }
            });
        }
    }

    public void updateStatus(String params,String route) {
        if(NetworkUtils.isNetworkAvailable(activity)){
            HttpUtils.postData(params, route, this);
        }else{
            // Without a network connection the request is skipped and only a toast appears.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
