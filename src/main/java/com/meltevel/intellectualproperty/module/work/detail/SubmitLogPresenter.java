/*
 * Submits a work log entry and, once the server accepts it, builds a local JobLog for the current
 * user and hands it to the WorkDetailView. submit stores the log text in logContent before
 * posting, and onSuccess reads that stored text later. As a result, the entry carries the text of
 * the latest submit call. start shows a loading dialog that cannot be cancelled, and both
 * callbacks dismiss it on the UI thread.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class SubmitLogPresenter implements HttpUtils.HttpCallback {
    private WorkDetailView view;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Text of the most recent submit call; onSuccess reads it to fill the local entry.
     */
    private String logContent;

    public SubmitLogPresenter(Context context, WorkDetailView workDetailView){
        this.activity = (FragmentActivity)context;
        this.view = workDetailView;
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.work_add18));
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
        hideLoading();
        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.showSubmitError(error);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String result) {
        hideLoading();
        if(view!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JobLog jobLog=new JobLog();
                    // Pmuid is parsed as a long; a non-numeric value throws NumberFormatException
                    // here on the UI thread.
                    jobLog.setPmid(Long.parseLong(App.getInstance().getCurrentUser().getPmuid()));
                    jobLog.setPmName(App.getInstance().getCurrentUser().getRealName());
                    jobLog.setContent(logContent);
                    // Creation time in whole seconds, from milliseconds divided by 1000: for
                    // example, 12345678 ms becomes 12345.
                    jobLog.setCreateDate(System.currentTimeMillis()/ 1000);
                    // The entry is built locally rather than parsed from the server reply, which
                    // is ignored.
                    view.saveJobLog(jobLog);
                }
            });

        }
    }

    public void submit(String params,String route, String logContent) {
        this.logContent=logContent;
        if(NetworkUtils.isNetworkAvailable(activity)){
            HttpUtils.postData(params, route, this);
        }else{
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
