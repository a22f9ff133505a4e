/*
 * Sends the work post and reports its outcome. submit checks the network and either posts through
 * HttpUtils or shows an offline toast. start opens a loading dialog that cannot be cancelled;
 * onSuccess and onError close it and pass a message to the view on the UI thread. workId, stored
 * by submit, decides whether success reads as an add or an edit.
 */
package com.meltevel.intellectualproperty.module.work.redact;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class WorkSubmitCallback implements HttpUtils.HttpCallback {

    private FragmentActivity activity;

    private RedactWorkView view;

    private LoadingDialog loadingDialog;

    private long workId;

    public WorkSubmitCallback(Context context, RedactWorkView view) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void onError(final String msg) {
        dismissLoading();

        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.showMessage(msg);
                }
            });
        }
    }

    @Override
    public void onSuccess(String res) {
        dismissLoading();

        if(view != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (workId==0) view.onSaveSuccess("新增工作事项成功");//新建
                    else //从编辑进入
                        view.onSaveSuccess("编辑工作事项成功");
                }
            });
        }
    }

    public void submit(String postBody, String uri, long workId) {
        // Stored before posting, because onSuccess reads it later to pick its message.
        this.workId = workId;
        if(NetworkUtils.isNetworkAvailable(activity)){
            HttpUtils.postData(postBody, uri, this);
        }else{
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }


    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.work_add18));
        // Neither back nor an outside touch closes the dialog; only dismissLoading does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoading(){
        // Dismissal is posted to the activity's UI thread, like the view calls.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

}
