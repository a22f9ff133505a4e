/*
 * Sends the staff-list request and turns the HTTP callbacks into PMListView calls. start shows a
 * loading dialog that can't be cancelled. onError and onSuccess each dismiss the dialog on the UI
 * thread, then forward either the message or the JSON parsed into a list of PropertyMember.
 * sendRequest posts only when the network is available; otherwise it shows a toast.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class PMListModel implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private PMListView view;
    private LoadingDialog dialog;

    public PMListModel(Context context, PMListView listener) {
        // The context must be a FragmentActivity; any other Context throws ClassCastException
        // here.
        this.activity = (FragmentActivity) context;
        this.view = listener;
    }

    @Override
    public void start() {
        dialog = new LoadingDialog(activity);
        dialog.setMessage(activity.getString(R.string.geting));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        if (view != null) {
            view.onError(msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        if (view != null) {
            try {
                //将json解析为实体类
                ArrayList<PropertyMember> dataList = JsonUtils.jsonToList(result, PropertyMember.class);//json转化为list方法，第二参数为对象类
                view.onSuccess(dataList);
            } catch (Exception e) {
                // If parsing or the view callback throws, the exception is printed and the view
                // gets neither a success nor an error call.
                e.printStackTrace();
            }
        }
    }

    private void hideLoading() {
        // dialog is created in start, so this assumes start ran before the result arrived.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param params   请求参数
     * @param url      请求地址
     */
    public void sendRequest(String params, String url) {
        if (NetworkUtils.isNetworkAvailable(activity))
        {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
