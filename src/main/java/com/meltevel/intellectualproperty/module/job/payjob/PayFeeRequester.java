/*
 * Posts a request through HttpUtils and turns its callbacks into JobFeeView calls. Success bodies
 * are parsed into a JobFeeListBean and passed to onJobFeeLoaded, while HTTP errors and parse
 * failures both go to onError. With a null view, both callbacks do nothing beyond dismissProgress.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobFeeListBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

public class PayFeeRequester implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private JobFeeView view;

    public PayFeeRequester(Context context, JobFeeView view) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void onError(String msg) {
        dismissProgress();
        if (view != null)
            view.onError(msg);

    }

    @Override
    public void onSuccess(String msg) {
        dismissProgress();
        if (view != null) {
            try {
                // A parse failure is printed and reported to the view through onError.
                JobFeeListBean listBean = JsonUtils.fromJsonToClass(msg, JobFeeListBean.class);
                view.onJobFeeLoaded(listBean);
            } catch (Exception e) {
                e.printStackTrace();
                view.onError(e.getMessage());
            }
        }
    }

    @Override
    public void start() {

    }

    public void submitRequest(String params, String funName) {
        // Without a network only a toast is shown and neither callback fires, so the view gets no
        // answer for this call.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, funName, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    private void dismissProgress() {
    }
}
