/*
 * Posts a completed facility inspection, made of signed JSON plus image files, and tells the
 * FacilityView when it succeeds. As with the other request presenters, start shows a
 * non-cancelable loading dialog. Both callbacks close that dialog before calling the view on the
 * UI thread. When no network is available, the upload is skipped with a toast.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.app.Activity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.File;
import java.util.List;

/**
 * 上传设施登记数据
 */
public class UploadPresenter implements HttpUtils.HttpCallback {

    private Activity activity;

    private FacilityView view;

    private LoadingDialog loadingDialog;

    public UploadPresenter(Activity activity, FacilityView view) {
        this.activity = activity;
        this.view = view;
    }

    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check lets this run even when start never created the dialog.
                if (loadingDialog != null) loadingDialog.dismiss();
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
    public void onSuccess(String result) {
        dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The response body is not read; any success callback counts as a completed
                // upload.
                view.onUploadSuccess();
            }
        });
    }

    public void requestUpload(String paramJson, String parameters, List<File> images) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The activity is handed to HttpUtils along with the image files and the signed JSON.
            HttpUtils.uploadImages(activity, paramJson, parameters, images, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }


    @Override
    public void start() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.listview_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
