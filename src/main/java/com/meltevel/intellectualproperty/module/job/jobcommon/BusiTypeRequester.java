/*
 * Posts a JSON body to a request path through HttpUtils and serves as its callback. start shows a
 * loading dialog that cannot be cancelled, and onError or onSuccess dismisses it on the UI thread.
 * On success the response is parsed into JobBusiTypeBean items for the view, and on error the
 * message is forwarded. With no network only a toast appears, and no callback or dialog follows.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBusiTypeBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class BusiTypeRequester implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private BusiTypeView view;

    public BusiTypeRequester(Context context, BusiTypeView view){
        // The context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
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
     * Dismissal is posted with runOnUiThread so it runs on the main thread whichever thread calls
     * back, and it needs start to have created loadingDialog.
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
            // A parse failure is only printed, so the view then receives neither onSuccess nor
            // onError.
            try {
                ArrayList<JobBusiTypeBean> list = JsonUtils.jsonToList(jsonResult, JobBusiTypeBean.class);
                view.onSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
