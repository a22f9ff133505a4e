/*
 * Loads one facility's details and passes them to the FacilityView with their inspection items
 * sorted. It follows the same sequence as the check-log request. requestFacilities posts only when
 * a network is available, and start shows a non-cancelable loading dialog. onSuccess or onError
 * then closes the dialog and calls the view on the UI thread.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Facilities;
import com.meltevel.intellectualproperty.bean.FacilitiesItem;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

/**
 * 获取设施信息
 */
public class FacilityDetailPresenter implements HttpUtils.HttpCallback {
    private Activity activity;
    private FacilityView view;
    private LoadingDialog loadingDialog;

    public FacilityDetailPresenter(Activity activity, FacilityView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Needs start to have created loadingDialog before either callback arrives.
     */
    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String errMessage) {
        dismissLoading();
        if (view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onError(errMessage);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String json) {
        dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null result or any parsing failure lands in one of the catch blocks below,
                    // so the view receives either sorted data or an error, never both.
                    Facilities data =
                            JsonUtils.fromJsonToObject(Facilities.class, json);
                    // The item list is replaced by whatever FacilitiesItem.getSort returns before
                    // the view sees it.
                    data.setItems(FacilitiesItem.getSort(data.getItems()));
                    view.onGetFacilities(data);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Both catch branches send the same fixed message; only the syntax case also
                    // prints the stack trace.
                    view.onError("请求数据错误，请重新操作");
                } catch (Exception e) {
                    view.onError("请求数据错误，请重新操作");
                }
            }
        });
    }

    public void requestFacilities(String paramJson, String parameters) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(paramJson, parameters, this);
        } else {
            // When offline, only a toast is shown and neither view callback fires.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        // Rebuilt on each call, so the field always refers to the latest dialog.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.listview_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
