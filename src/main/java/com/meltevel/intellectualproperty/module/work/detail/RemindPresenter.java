/*
 * Sends a remind request for a work item over HTTP and reports the outcome to a WorkDetailView.
 * remind checks connectivity and then posts the request with this object as the callback. start
 * shows a loading dialog that cannot be cancelled. onSuccess and onError dismiss that dialog and
 * pass the result to the view on the UI thread. hideLoading dismisses the dialog that start
 * creates, so start must run before either callback.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class RemindPresenter implements HttpUtils.HttpCallback {
    private WorkDetailView view;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;

    public RemindPresenter(Context context, WorkDetailView workDetailView){
        // The context must be a FragmentActivity; any other Context fails this cast at
        // construction.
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
                    view.showRemindError(error);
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
                    // The server result is ignored, and the view gets the same fixed success text
                    // every time.
                    view.showRemindSuccess("提醒成功");
                }
            });
        }
    }

    public void remind(String params,String route) {
        if(NetworkUtils.isNetworkAvailable(activity)){
            HttpUtils.postData(params, route, this);
        }else{
            // Offline, nothing is posted; only a toast is shown.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
