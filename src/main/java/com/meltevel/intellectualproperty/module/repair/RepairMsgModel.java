/*
 * Sends a repair message over HTTP and reports the reply to a RepairView while a blocking progress
 * dialog is shown. sendMsg checks connectivity and then either posts the body to HttpUtils with
 * this object as the callback or shows a toast. start creates and shows the dialog. onSuccess and
 * onError dismiss the dialog, then either parse the reply into a MsgBean or forward the error
 * text. They share the dialog field, so start has to run before either of them.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.MsgBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class RepairMsgModel implements HttpUtils.HttpCallback {
    private LoadingDialog loadingDialog;
    private FragmentActivity activity;
    private RepairView view;

    public RepairMsgModel(Context context, RepairView view) {
        // The cast requires the given Context to be a FragmentActivity; any other Context throws
        // ClassCastException.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    private void dismissLoading() {
        // Dismissal is posted through runOnUiThread, so the dialog is closed on the UI thread
        // whichever thread calls back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String result) {
        dismissLoading();
        if (view != null)
            view.onError(result);
    }

    @Override
    public void onSuccess(String result) {
        dismissLoading();
        if (view != null) {
            try {
                // A reply that fails to parse is printed and passed to the view through onError.
                MsgBean msgBean = JsonUtils.fromJsonToObject(MsgBean.class, result);
                view.onSendSuccess(msgBean);
            } catch (Exception e){
                e.printStackTrace();
                view.onError(e.toString());
            }
        }
    }

    public void sendMsg(String baseStr, String url) {
        if (NetworkUtils.isNetworkAvailable(activity))
            HttpUtils.postData(baseStr, url, this);
        else
            Toaster.showToast(activity, R.string.net_unconnect_check);
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.sending));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

}
