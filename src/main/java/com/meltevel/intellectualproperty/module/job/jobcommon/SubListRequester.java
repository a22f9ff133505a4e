/*
 * Posts a JSON body to a request path through HttpUtils and acts as the callback for it. start
 * shows a loading dialog that cannot be cancelled, and onError or onSuccess dismisses it on the UI
 * thread. On success the response is parsed into JobBusiSubBean items and given to the view, and
 * on error the message is passed on. With no network only a toast appears and no callback follows.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class SubListRequester implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private BusiSubListView view;

    public SubListRequester(Context context, BusiSubListView view){
        // Only a FragmentActivity works here; any other Context throws ClassCastException at this
        // cast.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    public void requestList(String json, String url){
        if (NetworkUtils.isNetworkAvailable(activity))
            HttpUtils.postData(json, url, this);
        else
            Toaster.showToast(activity, R.string.net_unconnect_check);
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * runOnUiThread keeps the dismissal on the main thread whichever thread delivers the callback;
     * it needs start to have created loadingDialog.
     */
    private void hideDialog(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String errorStr) {
        hideDialog();
        if (null != view){
            view.onError(errorStr);
        }
    }

    @Override
    public void onSuccess(String jsonResult) {
        hideDialog();
        if (null != view){
            // If parsing throws, the stack trace is printed and the view receives neither
            // onSubListLoaded nor onError.
            try {
                ArrayList<JobBusiSubBean> subList = JsonUtils.jsonToList(jsonResult, JobBusiSubBean.class);
                view.onSubListLoaded(subList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
