/*
 * Runs a dispatch or transfer request and reports it to a DispatchJobView. sendRequest records
 * which operation is pending, then posts through HttpUtils with this object as the callback. start
 * shows a blocking loading dialog, and both outcomes dismiss it before notifying the view. The
 * stored type decides the success message and the action code passed along.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.em.common.WorkOrderDispatchTypeEm;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class DispatchJobCallback implements HttpUtils.HttpCallback {
    private LoadingDialog loadingDialog;
    private FragmentActivity activity;
    private DispatchJobView view;
    /**
     * Set on every sendRequest call, even offline, and read in onSuccess; only the latest
     * request's type is kept.
     */
    private WorkOrderDispatchTypeEm dispatchType;

    public DispatchJobCallback(Context context, DispatchJobView view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void hideLoading() {
        // runOnUiThread lets the result callbacks arrive on any thread while the dialog is still
        // dismissed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        if (view != null)
            view.onDispatchError(msg);
    }

    @Override
    public void onSuccess(String json) {
        // hideLoading dereferences the dialog created in start, so start has to run before any
        // result callback.
        hideLoading();
        if (view != null) {
            try {
                // For a type other than Dispatch or Transfer, the view gets no call, though the
                // dialog is still hidden.
                if (dispatchType == WorkOrderDispatchTypeEm.Dispatch) {
                    view.onDispatchSuccess("\u5df2\u6210\u529f\u6d3e\u5355", "JOB_BTN_DISPATCH");
                } else if (dispatchType == WorkOrderDispatchTypeEm.Transfer) {
                    view.onDispatchSuccess("\u5df2\u6210\u529f\u8f6c\u5355", "JOB_BTN_TRANSFER");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendRequest(String json, String url, WorkOrderDispatchTypeEm _dispatchType) {
        this.dispatchType = _dispatchType;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(json, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

}
