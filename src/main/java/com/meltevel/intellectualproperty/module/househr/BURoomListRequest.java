/*
 * Carries out one room-list call. postRequest checks connectivity and posts through HttpUtils with
 * this object as the callback, start shows a loading dialog, and onSuccess or onError hides that
 * dialog and forwards the result to the BURoomListView. The dialog field is filled in start and
 * read in hideLoading, so start has to run before either outcome callback.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class BURoomListRequest implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private BURoomListView view;
    private LoadingDialog dialog;

    public BURoomListRequest(Context context, BURoomListView view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        dialog = new LoadingDialog(activity);
        dialog.setMessage(activity.getString(R.string.geting));
        // With both cancel flags off, the user cannot close the dialog, so it stays up until
        // hideLoading dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void hideLoading() {
        // The dismissal goes through runOnUiThread, so it reaches the dialog on the UI thread
        // whichever thread calls back.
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
                // If parsing throws, the stack trace is printed and the view gets no callback at
                // all.
                ArrayList<JsonObject> rooms = JsonUtils.jsonToElementList(result);
                view.onSuccess(rooms);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public void postRequest(String params, String method) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, method, this);
        } else {
            // With no network, only a toast is shown and HttpUtils is never called, so none of
            // this class's callbacks fire.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
