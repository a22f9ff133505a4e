/*
 * Sends the visitor car request and turns the reply into callbacks. requestCarInfo posts the
 * request when the network is available, and HttpUtils reports back through start, onSuccess and
 * onError. start shows a blocking loading dialog, and both result paths hide it before notifying
 * the VisitorCarView.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class VisitorCarModel implements HttpUtils.HttpCallback {
    private FragmentActivity activity;

    private VisitorCarView callback;
    private LoadingDialog loadingDialog;

    public VisitorCarModel(Context context, VisitorCarView callback) {
        // The context must be a FragmentActivity, or this cast throws.
        activity = (FragmentActivity) context;
        this.callback = callback;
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
     * Relies on start() having created loadingDialog. The dismiss is posted with runOnUiThread, so
     * it runs on the UI thread whichever thread delivers the result.
     */
    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(String error) {
        hideLoading();
        if (callback != null) {
            callback.onError(error);
        }

    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        if (callback != null) {
            // A parse failure is reported through onError with the exception text instead of
            // onCarLoaded.
            try {
                VisitorCarBean carBean = JsonUtils.fromJsonToClass(result, VisitorCarBean.class);
                callback.onCarLoaded(carBean);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.toString());
            }

        }

    }

    public void requestCarInfo(String jsonStr, String params) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(jsonStr, params, VisitorCarModel.this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
