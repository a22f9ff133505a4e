/*
 * Runs the people-list call. postRequest checks connectivity and posts through HttpUtils with this
 * object as the callback, start shows a loading dialog the user cannot cancel, and onSuccess or
 * onError dismisses it and hands the members or the message to the PeopleListView. The dialog is
 * created in start, so hideLoading depends on start having run.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class PeopleListRequest implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private PeopleListView view;
    private LoadingDialog dialog;

    public PeopleListRequest(Context context, PeopleListView view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        dialog = new LoadingDialog(activity);
        dialog.setMessage(activity.getString(R.string.geting));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void hideLoading() {
        // Posting the dismiss through runOnUiThread keeps it on the UI thread, whatever the
        // calling thread is.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onError(String msg) {
        hideLoading();
        if(view != null){
            view.onError(msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        if(view != null){
            try {
                // The reply is mapped to ManagerMemberBean objects; if parsing throws, the trace
                // is printed and the view gets no callback.
                ArrayList<ManagerMemberBean> members = JsonUtils.jsonToList(result, ManagerMemberBean.class);
                view.onSuccess(members);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public void postRequest(String params, String method) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, method, this);
        } else {
            // When offline, only a toast appears and none of this class's callbacks run.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
