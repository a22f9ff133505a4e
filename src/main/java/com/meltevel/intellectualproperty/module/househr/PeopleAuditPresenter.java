/*
 * Posts an audit request and reports the outcome to a CheckRegView. submitAudit sends the data
 * only when the network is available and shows a toast otherwise. start builds and shows a loading
 * dialog that cannot be cancelled, and both onSuccess and onError dismiss it on the UI thread
 * before notifying the view. On success the response is read for a peopleId, which is passed on
 * with a fixed completion message.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class PeopleAuditPresenter implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private CheckRegView callback;
    private LoadingDialog loadingDialog;

    public PeopleAuditPresenter(Context context,CheckRegView callback) {
        // The context must be a FragmentActivity, or this cast throws.
        this.activity = (FragmentActivity) context;
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg) {
        hideLoading();
        if(callback != null)
            callback.onError(errMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        if(callback == null) return;
        // peopleId is null when the response is not a JSON object or lacks the key. The audit was
        // accepted either way, so the view still receives the fixed completion message.
        Integer people = null;
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            people = jsonObject == null ? null : jsonObject.getInteger("peopleId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onCheckResult(people, "已完成审核");
    }

    /**
     * Dismisses the dialog created in start, so start must have run before either callback
     * arrives. runOnUiThread lets the callbacks come in on any thread.
     */
    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public void submitAudit(String url, String params) {
        if(NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(url, params, this);
        } else{
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start(){
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
